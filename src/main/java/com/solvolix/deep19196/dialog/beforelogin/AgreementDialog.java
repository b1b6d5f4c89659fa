/*
 * Shows a full-screen dialog whose layout and text come from resources looked up by name through
 * ReflectResource. onCreate inflates the layout, reads a raw text resource into a string and puts
 * it in the agreement TextView. The back key closes the dialog through DialogManager.
 */
package com.solvolix.deep19196.dialog.beforelogin;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.solvolix.deep19196.base.BaseFullScreenDialog;
import com.solvolix.deep19196.manager.DialogManager;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.DataTransformUtil;
import com.rennotia.fixpatch.AntilazyLoad;

public class AgreementDialog extends BaseFullScreenDialog {

    /**
     * Inflated root view, kept so the text view can be looked up inside it.
     */
    private View contentView;

    public AgreementDialog(Context context) {
        super(context);
        // Never runs; references the hotfix class so this class can be patched
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = ReflectResource.getInstance(mContext).getLayoutView("yl_dialog_agreement");
        setContentView(contentView);

        // getTXT2String turns the raw resource stream into a single string, which is shown whole
        // in the text view.
        String data = DataTransformUtil.getTXT2String(ReflectResource.getInstance(mContext).
                openRawResource("yl_agreement"));
        TextView tv = (TextView) ReflectResource.getInstance(mContext).getWidgetView(contentView, "agreement_text");
        tv.setText(data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so closing goes through DialogManager; any other key returns false
        // without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            DialogManager.getInstance().closeAgreementDialog();
            return true;
        }
        return false;
    }
}
