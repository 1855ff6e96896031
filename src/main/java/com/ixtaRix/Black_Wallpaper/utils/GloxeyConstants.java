/*
 * Supplies the fixed content lists of a wallpaper app: a list of category entries, each pairing a
 * label with a drawable, and several lists of drawable resource IDs. Each public getter builds a
 * new ArrayList, stores it in its own static field and returns that same list, so each call
 * replaces the field's earlier value. Nothing is cached or shared between getters. Position in a
 * list comes only from the order of the add calls. Three of the category getters return empty
 * lists.
 */
package com.ixtaRix.Black_Wallpaper.utils;

import com.ixtaRix.Black_Wallpaper.R;
import com.ixtaRix.Black_Wallpaper.menu.MyListData;

import java.util.ArrayList;

/**
 * Holds no instance state; every member is static, so callers use the getters directly on the
 * class.
 */
public class GloxeyConstants {
    /**
     * Each static field refers to the list its getter built most recently and stays null until
     * that getter first runs. A caller that changes a returned list also changes the list in the
     * field, until the next call replaces it.
     */
    private static ArrayList<MyListData> myListData;
    private static ArrayList<Integer> arrayList;
    private static ArrayList<Integer> arrayListCate0;
    private static ArrayList<Integer> arrayListCate1;
    private static ArrayList<Integer> arrayListCate2;
    private static ArrayList<Integer> arrayListCate3;

    /**
     * Returns four category entries in a fixed order, so index 0 is the first add below and index
     * 3 the last.
     */
    public static ArrayList<MyListData> getCateList(){
        // A new list on each call means a list returned by an earlier call is not changed by a
        // later one.
        myListData = new ArrayList<>();
        // Each entry pairs a display label with a drawable resource ID; the label text is passed
        // through unchanged.
        myListData.add( new MyListData("ixtaRix Tab 2021", R.drawable.cat_1) );
        myListData.add( new MyListData("iphone SE", R.drawable.cat_2) );
        myListData.add( new MyListData("I Mac 2021", R.drawable.cat_3) );
        myListData.add( new MyListData("ixtaRix Best 2021", R.drawable.cat_4) );
        return myListData;
    }

    /**
     * Returns 156 drawable IDs: 100 from the m series followed by 56 from the p series. Index i
     * below 100 holds m(i+1), and index i from 100 up holds p(i-99). For example, index 99 is
     * m100, index 100 is p1 and index 155 is p56.
     */
    public static ArrayList<Integer> getImageList(){
        // The list is rebuilt with all 156 adds on every call rather than reused, so repeated
        // calls return equal but separate lists.
        arrayList = new ArrayList<>();
        // The m series fills indices 0 to 99 in ascending order.
        arrayList.add(R.drawable.m1);
        arrayList.add(R.drawable.m2);
        arrayList.add(R.drawable.m3);
        arrayList.add(R.drawable.m4);
        arrayList.add(R.drawable.m5);
        arrayList.add(R.drawable.m6);
        arrayList.add(R.drawable.m7);
        arrayList.add(R.drawable.m8);
        arrayList.add(R.drawable.m9);
        arrayList.add(R.drawable.m10);
        arrayList.add(R.drawable.m11);
        arrayList.add(R.drawable.m12);
        arrayList.add(R.drawable.m13);
        arrayList.add(R.drawable.m14);
        arrayList.add(R.drawable.m15);
        arrayList.add(R.drawable.m16);
        arrayList.add(R.drawable.m17);
        arrayList.add(R.drawable.m18);
        arrayList.add(R.drawable.m19);
        arrayList.add(R.drawable.m20);
        arrayList.add(R.drawable.m21);
        arrayList.add(R.drawable.m22);
        arrayList.add(R.drawable.m23);
        arrayList.add(R.drawable.m24);
        arrayList.add(R.drawable.m25);
        arrayList.add(R.drawable.m26);
        arrayList.add(R.drawable.m27);
        arrayList.add(R.drawable.m28);
        arrayList.add(R.drawable.m29);
        arrayList.add(R.drawable.m30);
        arrayList.add(R.drawable.m31);
        arrayList.add(R.drawable.m32);
        arrayList.add(R.drawable.m33);
        arrayList.add(R.drawable.m34);
        arrayList.add(R.drawable.m35);
        arrayList.add(R.drawable.m36);
        arrayList.add(R.drawable.m37);
        arrayList.add(R.drawable.m38);
        arrayList.add(R.drawable.m39);
        arrayList.add(R.drawable.m40);
        arrayList.add(R.drawable.m41);
        arrayList.add(R.drawable.m42);
        arrayList.add(R.drawable.m43);
        arrayList.add(R.drawable.m44);
        arrayList.add(R.drawable.m45);
        arrayList.add(R.drawable.m46);
        arrayList.add(R.drawable.m47);
        arrayList.add(R.drawable.m48);
        arrayList.add(R.drawable.m49);
        arrayList.add(R.drawable.m50);
        arrayList.add(R.drawable.m51);
        arrayList.add(R.drawable.m52);
        arrayList.add(R.drawable.m53);
        arrayList.add(R.drawable.m54);
        arrayList.add(R.drawable.m55);
        arrayList.add(R.drawable.m56);
        arrayList.add(R.drawable.m57);
        arrayList.add(R.drawable.m58);
        arrayList.add(R.drawable.m59);
        arrayList.add(R.drawable.m60);
        arrayList.add(R.drawable.m61);
        arrayList.add(R.drawable.m62);
        arrayList.add(R.drawable.m63);
        arrayList.add(R.drawable.m64);
        arrayList.add(R.drawable.m65);
        arrayList.add(R.drawable.m66);
        arrayList.add(R.drawable.m67);
        arrayList.add(R.drawable.m68);
        arrayList.add(R.drawable.m69);
        arrayList.add(R.drawable.m70);
        arrayList.add(R.drawable.m71);
        arrayList.add(R.drawable.m72);
        arrayList.add(R.drawable.m73);
        arrayList.add(R.drawable.m74);
        arrayList.add(R.drawable.m75);
        arrayList.add(R.drawable.m76);
        arrayList.add(R.drawable.m77);
        arrayList.add(R.drawable.m78);
        arrayList.add(R.drawable.m79);
        arrayList.add(R.drawable.m80);
        arrayList.add(R.drawable.m81);
        arrayList.add(R.drawable.m82);
        arrayList.add(R.drawable.m83);
        arrayList.add(R.drawable.m84);
        arrayList.add(R.drawable.m85);
        arrayList.add(R.drawable.m86);
        arrayList.add(R.drawable.m87);
        arrayList.add(R.drawable.m88);
        arrayList.add(R.drawable.m89);
        arrayList.add(R.drawable.m90);
        arrayList.add(R.drawable.m91);
        arrayList.add(R.drawable.m92);
        arrayList.add(R.drawable.m93);
        arrayList.add(R.drawable.m94);
        arrayList.add(R.drawable.m95);
        arrayList.add(R.drawable.m96);
        arrayList.add(R.drawable.m97);
        arrayList.add(R.drawable.m98);
        arrayList.add(R.drawable.m99);
        arrayList.add(R.drawable.m100);


        // The p series starts at index 100, straight after m100, so code that maps a position back
        // to a resource must count the 100 m entries first.
        arrayList.add(R.drawable.p1);
        arrayList.add(R.drawable.p2);
        arrayList.add(R.drawable.p3);
        arrayList.add(R.drawable.p4);
        arrayList.add(R.drawable.p5);
        arrayList.add(R.drawable.p6);
        arrayList.add(R.drawable.p7);
        arrayList.add(R.drawable.p8);
        arrayList.add(R.drawable.p9);
        arrayList.add(R.drawable.p10);
        arrayList.add(R.drawable.p11);
        arrayList.add(R.drawable.p12);
        arrayList.add(R.drawable.p13);
        arrayList.add(R.drawable.p14);
        arrayList.add(R.drawable.p15);
        arrayList.add(R.drawable.p16);
        arrayList.add(R.drawable.p17);
        arrayList.add(R.drawable.p18);
        arrayList.add(R.drawable.p19);
        arrayList.add(R.drawable.p20);
        arrayList.add(R.drawable.p21);
        arrayList.add(R.drawable.p22);
        arrayList.add(R.drawable.p23);
        arrayList.add(R.drawable.p24);
        arrayList.add(R.drawable.p25);

        // The blank line above leaves the order unchanged: p26 sits at index 125, right after p25
        // at index 124.
        arrayList.add(R.drawable.p26);
        arrayList.add(R.drawable.p27);
        arrayList.add(R.drawable.p28);
        arrayList.add(R.drawable.p29);
        arrayList.add(R.drawable.p30);
        arrayList.add(R.drawable.p31);
        arrayList.add(R.drawable.p32);
        arrayList.add(R.drawable.p33);
        arrayList.add(R.drawable.p34);
        arrayList.add(R.drawable.p35);
        arrayList.add(R.drawable.p36);
        arrayList.add(R.drawable.p37);
        arrayList.add(R.drawable.p38);
        arrayList.add(R.drawable.p39);
        arrayList.add(R.drawable.p40);
        arrayList.add(R.drawable.p41);
        arrayList.add(R.drawable.p42);
        arrayList.add(R.drawable.p43);
        arrayList.add(R.drawable.p44);
        arrayList.add(R.drawable.p45);
        arrayList.add(R.drawable.p46);
        arrayList.add(R.drawable.p47);
        arrayList.add(R.drawable.p48);
        arrayList.add(R.drawable.p49);
        arrayList.add(R.drawable.p50);
        arrayList.add(R.drawable.p51);
        arrayList.add(R.drawable.p52);
        arrayList.add(R.drawable.p53);
        arrayList.add(R.drawable.p54);
        arrayList.add(R.drawable.p55);
        arrayList.add(R.drawable.p56);

        // The list returned here is the same object now held in the static field, not a copy.
        return arrayList;
    }

    /**
     * Returns 44 drawable IDs from the o series, with index i holding o(i+1), so index 0 is o1 and
     * index 43 is o44.
     */
    public static ArrayList<Integer> getCatList0(){
        // Rebuilt on each call, like the other getters, which replaces whatever list the field
        // held before.
        arrayListCate0 = new ArrayList<>();
        arrayListCate0.add(R.drawable.o1);
        arrayListCate0.add(R.drawable.o2);
        arrayListCate0.add(R.drawable.o3);
        arrayListCate0.add(R.drawable.o4);
        arrayListCate0.add(R.drawable.o5);
        arrayListCate0.add(R.drawable.o6);
        arrayListCate0.add(R.drawable.o7);
        arrayListCate0.add(R.drawable.o8);
        arrayListCate0.add(R.drawable.o9);
        arrayListCate0.add(R.drawable.o10);
        arrayListCate0.add(R.drawable.o11);
        arrayListCate0.add(R.drawable.o12);
        arrayListCate0.add(R.drawable.o13);
        arrayListCate0.add(R.drawable.o14);
        arrayListCate0.add(R.drawable.o15);
        arrayListCate0.add(R.drawable.o16);
        arrayListCate0.add(R.drawable.o17);
        arrayListCate0.add(R.drawable.o18);
        arrayListCate0.add(R.drawable.o19);
        arrayListCate0.add(R.drawable.o20);
        arrayListCate0.add(R.drawable.o21);
        arrayListCate0.add(R.drawable.o22);
        arrayListCate0.add(R.drawable.o23);
        arrayListCate0.add(R.drawable.o24);
        arrayListCate0.add(R.drawable.o25);
        arrayListCate0.add(R.drawable.o26);
        arrayListCate0.add(R.drawable.o27);
        arrayListCate0.add(R.drawable.o28);
        arrayListCate0.add(R.drawable.o29);
        arrayListCate0.add(R.drawable.o30);
        arrayListCate0.add(R.drawable.o31);
        arrayListCate0.add(R.drawable.o32);
        arrayListCate0.add(R.drawable.o33);
        arrayListCate0.add(R.drawable.o34);
        arrayListCate0.add(R.drawable.o35);
        arrayListCate0.add(R.drawable.o36);
        arrayListCate0.add(R.drawable.o37);
        arrayListCate0.add(R.drawable.o38);
        arrayListCate0.add(R.drawable.o39);
        arrayListCate0.add(R.drawable.o40);
        arrayListCate0.add(R.drawable.o41);
        arrayListCate0.add(R.drawable.o42);
        arrayListCate0.add(R.drawable.o43);
        arrayListCate0.add(R.drawable.o44);
        // The list size is 44, so valid positions run from 0 to 43.
        return arrayListCate0;
    }

    /**
     * Always returns a new empty list, so a caller that reads an element by index gets an
     * IndexOutOfBoundsException, and an adapter built on it shows no items.
     */
    public static ArrayList<Integer> getCatList1(){
        arrayListCate1 = new ArrayList<>();
        return arrayListCate1;

    }

    /**
     * Like getCatList1, returns a new empty list on each call and stores it in its own field.
     */
    public static ArrayList<Integer> getCatList2(){
        arrayListCate2 = new ArrayList<>();
        return arrayListCate2;
    }

    /**
     * Also returns an empty list; the four category entries from getCateList have matching getters
     * numbered 0 to 3, and only number 0 holds any IDs.
     */
    public static ArrayList<Integer> getCatList3(){
        arrayListCate3 = new ArrayList<>();
        return arrayListCate3;
    }
}
