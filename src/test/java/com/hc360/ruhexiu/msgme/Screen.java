package com.hc360.ruhexiu.msgme;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.hc360.ruhexiu.Ui;

/** Finds what the app shows: rows of a list, texts, and the views of its pop-ups and dialogs. */
final class Screen {
    private Screen() {
    }

    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at the adapter position, laid out as a tall screen would show it. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view and lets the app answer, as a user's next tap comes later (ButterKnife ignores a second click in one frame). */
    static void tap(View view) {
        view.performClick();
        Ui.waitFor(() -> true);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The view with this id in the newest window showing it (pop-up, dialog or activity), or null. */
    static View shown(int id) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int k = names.length - 1; k >= 0; k--) {
            View root = windows.getRootView(names[k]);
            View view = root == null ? null : root.findViewById(id);
            if (view != null && root.isShown()) {
                return view;
            }
        }
        return null;
    }
}
