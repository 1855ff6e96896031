/*
 * Pins the sizes of the wallpaper lists and, by copying each list into a HashSet, checks that no
 * drawable id repeats. The category list has four entries, but only the first category holds any
 * wallpapers.
 */
package com.ixtaRix.Black_Wallpaper;

import static org.junit.Assert.assertEquals;

import com.ixtaRix.Black_Wallpaper.utils.GloxeyConstants;

import java.util.HashSet;

import org.junit.Test;

public class GloxeyConstantsTest {

    @Test
    public void listsHoldEachWallpaperOnce() {
        assertEquals(4, GloxeyConstants.getCateList().size());
        assertEquals(156, GloxeyConstants.getImageList().size());
        assertEquals(156, new HashSet<>(GloxeyConstants.getImageList()).size());
        assertEquals(44, GloxeyConstants.getCatList0().size());
        assertEquals(44, new HashSet<>(GloxeyConstants.getCatList0()).size());
        assertEquals(0, GloxeyConstants.getCatList1().size());
        assertEquals(0, GloxeyConstants.getCatList2().size());
        assertEquals(0, GloxeyConstants.getCatList3().size());
    }
}
