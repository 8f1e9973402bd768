/*
 * Builds small AlertDialogs from inflated layouts and wires their buttons to callback listeners.
 * Each method sets the texts and falls back to string resources when a label is empty. It then
 * shows the dialog and attaches click handlers that call the listener and then dismiss. The shown
 * dialog is returned, so callers can keep it or dismiss it themselves.
 */
package com.hc360.ruhexiu.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hc360.ruhexiu.R;
import com.hc360.ruhexiu.callback.OnCancelListener;
import com.hc360.ruhexiu.callback.OnInputListener;
import com.hc360.ruhexiu.callback.OnRetryListener;

public class DialogUtil {

    /**
     *
     * @param context 上下文
     * @param title 标题
     * @param content 内容文本
     * @param cancel 取消文本
     * @param sure 确定文本
     */
    public static AlertDialog showTitledDialog( Context context, @Nullable String title, String content, @Nullable String cancel, @Nullable String sure, final OnRetryListener listener){
        // A null or empty title, cancel or sure falls back to its dialog_default string resource,
        // while content is set as given. For example, passing null as cancel shows the
        // dialog_default_cancel text.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        final TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final TextView tv_sure = view.findViewById(R.id.tv_sure);
        // The sure label is drawn in mainColor; the cancel label keeps the color from its layout.
        tv_sure.setTextColor(context.getResources().getColor(R.color.mainColor));
        if (TextUtils.isEmpty(title))
            tv_title.setText(context.getResources().getString(R.string.dialog_default_title));
        else
            tv_title.setText(title);
        tv_content.setText(content);
        if (TextUtils.isEmpty(cancel))
            tv_cancel.setText(context.getResources().getString(R.string.dialog_default_cancel));
        else
            tv_cancel.setText(cancel);
        if (TextUtils.isEmpty(sure))
            tv_sure.setText(context.getResources().getString(R.string.dialog_default_sure));
        else
            tv_sure.setText(sure);
        builder.setView(view);
        // builder.show() creates and displays the dialog. The handlers are attached afterwards
        // because they need this dialog instance in order to dismiss it.
        final AlertDialog dialog = builder.show();
        // Both handlers call listener without a null check, so this method needs a non-null
        // listener. The listener runs before the dialog is dismissed.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button reports through onCancel, and the sure button through onConfirm.
                listener.onCancel();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Same flow as showTitledDialog on the dialog_no_title layout, which has no title view. The
     * listener must likewise be non-null, and cancel or sure fall back to the default strings when
     * empty.
     */
    public static AlertDialog showNoTitleDialog( Context context, String content, @Nullable String cancel, @Nullable String sure, final OnRetryListener listener){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_no_title, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        final TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setTextColor(context.getResources().getColor(R.color.mainColor));
        tv_content.setText(content);
        if (TextUtils.isEmpty(cancel))
            tv_cancel.setText(context.getResources().getString(R.string.dialog_default_cancel));
        else
            tv_cancel.setText(cancel);
        if (TextUtils.isEmpty(sure))
            tv_sure.setText(context.getResources().getString(R.string.dialog_default_sure));
        else
            tv_sure.setText(sure);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCancel();
                dialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Single-button notice. Tapping the button reports through onCancel of the optional listener,
     * which may be null, and then dismisses. An empty sure text falls back to dialog_default_sure.
     */
    public static AlertDialog showSureDialog( Context context, String content, @Nullable String sure, @Nullable final OnCancelListener listener){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_no_title_sure, null);
        TextView tv_content = view.findViewById(R.id.tv_content);
        final TextView tv_sure = view.findViewById(R.id.tv_sure);
        tv_sure.setTextColor(context.getResources().getColor(R.color.mainColor));
        tv_content.setText(content);
        if (TextUtils.isEmpty(sure))
            tv_sure.setText(context.getResources().getString(R.string.dialog_default_sure));
        else
            tv_sure.setText(sure);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onCancel();
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Action menu for one item. id and position are passed back unchanged to the listener. The
     * mark-read row and its divider line are shown only when showMakeRead is true.
     */
    public static AlertDialog showMessageDialog( Context context, final String id, boolean showMakeRead, final int position, @Nullable final OnInputListener listener){
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view =  LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        LinearLayout ll_make_read = view.findViewById(R.id.ll_make_read);
        TextView tv_icon_make_read = view.findViewById(R.id.tv_icon_make_read);
        View line = view.findViewById(R.id.line);
        if (showMakeRead){
            line.setVisibility(View.VISIBLE);
            ll_make_read.setVisibility(View.VISIBLE);
        }else{
            line.setVisibility(View.GONE);
            ll_make_read.setVisibility(View.GONE);
        }
        builder.setView(view);
        LinearLayout ll_delete = view.findViewById(R.id.ll_delete);
        TextView tv_icon_delete = view.findViewById(R.id.tv_icon_delete);
        // The icon font is applied to both the delete and mark-read icons, even when the mark-read
        // row is hidden.
        TextViewUtils.applyIconFont(context,tv_icon_delete,tv_icon_make_read);
        final AlertDialog dialog = builder.show();
        // Mark-read is reported as onMarkRead and delete as onDelete; with a null
        // listener, either row only dismisses.
        ll_make_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onMarkRead(id,position);
                dialog.dismiss();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null)
                    listener.onDelete(id,position);
                dialog.dismiss();
            }
        });
        return dialog;
    }

}
