/*
 * Base for platform dialogs that build their layout in code. Subclasses supply the view, and
 * onCreate installs it after the platform's own setup, so createContentView is called only when
 * the dialog is first created, not on each show.
 */
package com.common.ui.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog whose content is the view that createContentView builds.
 */
public abstract class Dialog extends android.app.Dialog {

    public Dialog(Context context) {
        super(context);
    }

    public abstract View createContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }
}
