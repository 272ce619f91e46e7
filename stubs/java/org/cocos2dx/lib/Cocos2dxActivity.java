// Stand-in for the Cocos2d-x engine's activity: the engine itself is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView();
    }

    /** Builds the content; the default is a plain GL view. */
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Unlike the engine's onCreateView, this one also sets the renderer and the content view
        // itself.
        glSurfaceView.setCocos2dxRenderer(new Cocos2dxRenderer());
        setContentView(glSurfaceView);
        return glSurfaceView;
    }
}
