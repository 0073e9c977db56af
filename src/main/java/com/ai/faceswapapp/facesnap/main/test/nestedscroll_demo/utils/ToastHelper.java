/*
 * A singleton that shows a long toast with the given text, using App.getInstance() as the context
 * so callers need no Context.
 */
package com.ai.faceswapapp.facesnap.main.test.nestedscroll_demo.utils;

import android.widget.Toast;

import com.ai.faceswapapp.facesnap.App;

public class ToastHelper {
    private static ToastHelper instance;

    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public void showLong(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
