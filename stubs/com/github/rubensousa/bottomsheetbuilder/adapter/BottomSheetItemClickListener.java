// Stand-in for the BottomSheetBuilder library, which no registry serves: the listener that
// BottomSheetBuilder calls with the tapped menu item.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {

    void onBottomSheetItemClick(MenuItem item);
}
