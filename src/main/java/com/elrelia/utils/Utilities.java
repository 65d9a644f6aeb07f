/*
 * Static helpers that the screens call for runtime permission requests and SweetAlert dialogs. The
 * two permission helpers differ only in request code, 1 or 2, which comes back to the activity's
 * onRequestPermissionsResult and tells the two kinds of request apart. The dialog helpers build on
 * one another: the base one creates and shows the dialog, the next adds a confirm button and
 * listener, and the last adds a cancel button that cancels the dialog. Because show() runs first,
 * the buttons are set on a dialog that is already on screen.
 */
package com.elrelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Permission requests and SweetAlert dialogs shared by the screens. The context must be the
 * hosting activity.
 */
public class Utilities
{
    private static final int MULTIPLE_PERMISSIONS_REQUEST = 1, SINGLE_PERMISSION_REQUEST = 2;

    public static void AskForMultiplePermissions(Context context, String[] permissions)
    {
        // The cast throws ClassCastException when context is not an Activity, such as the
        // application context.
        ActivityCompat.requestPermissions((Activity) context, permissions, MULTIPLE_PERMISSIONS_REQUEST);
    }

    public static void AskForSinglePermission(Context context, String[] permissions)
    {
        ActivityCompat.requestPermissions((Activity) context, permissions, SINGLE_PERMISSION_REQUEST);
    }

    /**
     * Shows a dialog of the given type with its default confirm button, which dismisses it.
     */
    public static SweetAlertDialog ShowSweetAlert(Context context, int type, String title, boolean cancelable, String text)
    {
        // type is one of SweetAlertDialog's type constants, such as SUCCESS_TYPE or ERROR_TYPE,
        // which HomeScreenTest reads back with getAlerType.
        SweetAlertDialog dialog = new SweetAlertDialog(context, type).setTitleText(title).setContentText(text);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    public static SweetAlertDialog ShowSweetWithConfirmButton(Context context, int type, String title, String text, String confirmText,
                                                              boolean cancelable, SweetAlertDialog.OnSweetClickListener onConfirm)
    {
        // Returns that same dialog, so a caller can chain further settings onto it.
        return ShowSweetAlert(context, type, title, cancelable, text).setConfirmText(confirmText).setConfirmClickListener(onConfirm);
    }

    /**
     * The cancel button cancels the dialog, which calls onCancel.
     */
    public static void ShowSweetWithConfirmAndCancelButton(Context context, int type, String title, String text, String confirmText,
                                                           String cancelText, boolean cancelable, SweetAlertDialog.OnSweetClickListener onConfirm,
                                                           DialogInterface.OnCancelListener onCancel)
    {
        SweetAlertDialog dialog = ShowSweetWithConfirmButton(context, type, title, text, confirmText, cancelable, onConfirm).setCancelText(cancelText)
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // cancel(), not dismiss(), is what fires the OnCancelListener set below,
                        // so the cancel button and, when cancelable, a back press both reach
                        // onCancel.
                        sweetAlertDialog.cancel();
                    }
                });
        // Unlike the other two dialog helpers, this one returns nothing, so a caller cannot reach
        // the dialog afterwards.
        dialog.setOnCancelListener(onCancel);
    }
}
