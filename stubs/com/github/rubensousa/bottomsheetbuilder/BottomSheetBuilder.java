// Stand-in for the BottomSheetBuilder library, which no registry serves: a small working
// replacement with only the members the app calls. createDialog() builds a material
// BottomSheetDialog that lists the menu's items; tapping one dismisses it and calls the listener.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetBuilder {

    /** The items as a vertical list, the only mode built here. */
    public static final int MODE_LIST = 0;

    private final Context context;
    private final int theme;
    private int backgroundColor;
    private int menuRes;
    private BottomSheetItemClickListener itemClickListener;

    public BottomSheetBuilder(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * The mode is ignored here and a list is always built; the library can also lay items out as a
     * grid or a sheet.
     */
    public BottomSheetBuilder setMode(int mode) {
        return this;
    }

    public BottomSheetBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public BottomSheetBuilder setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public BottomSheetBuilder setItemClickListener(BottomSheetItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public BottomSheetDialog createDialog() {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, theme);
        MenuBuilder menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(menuRes, menu);
        LinearLayout list = new LinearLayout(dialog.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(backgroundColor);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(dialog.getContext());
            // Only the title is shown; the library's rows also show each item's icon.
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onBottomSheetItemClick(item);
                    }
                }
            });
            list.addView(row);
        }
        dialog.setContentView(list);
        return dialog;
    }
}
