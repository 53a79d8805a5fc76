// Stand-in for cocos2d-x's Java activity: it shows the view that onCreateView() makes. The engine itself is
// the native library, which is not part of this project.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Cocos2dx", "onCreate");
        // The view itself becomes the content here, whereas cocos2d-x puts it in a FrameLayout
        // first.
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }
}
