/*
 * Builds Item, Comment and SliderModel from JSON shaped like the server's and copies models
 * through a Parcel, checking which fields survive. The Robolectric runner supplies the Android
 * Parcel and org.json classes these need. The JSON cases are a full object, one with a single key
 * removed, and one with error set to true. For the error case the constructors leave their fields
 * at defaults.
 */
package com.cyrimex.btips.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The models from the server's JSON and through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    /**
     * One complete item; each test parses a new JSONObject from this string, so a key removed in
     * one test never affects another.
     */
    static final String ITEM = "{\"error\": false, \"id\": 7, \"league\": \"Serie A\", \"team1\": \"Lazio\", \"team2\": \"Roma\","
            + " \"guesstip\": \"1X2\", \"guess\": \"X\", \"odd\": \"3.10\", \"matchdate\": \"05-03-2024\", \"matchtime\": \"20:45\","
            + " \"IY\": \"0-0\", \"MS\": \"1-1\", \"durum\": \"Won\", \"leaguelogo\": \"\", \"team1logo\": \"a\", \"team2logo\": \"b\","
            + " \"ads\": 2, \"coin\": 30, \"freeClick\": false, \"paidClick\": true, \"date\": \"2024-03-05\"}";

    /**
     * The parcel must be rewound to position 0 before the creator reads it; otherwise reading
     * starts past the written data.
     */
    static <T> T throughParcel(Parcelable model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void itemFromJson() throws Exception {
        Item item = new Item(new JSONObject(ITEM));
        assertEquals(7, item.getId());
        assertEquals("Lazio - Roma X 3.10 1-1 Won", item.getTeam1() + " - " + item.getTeam2() + " " + item.getGuess() + " "
                + item.getOdd() + " " + item.getMS() + " " + item.getDurum());
        assertEquals(30, item.getCoin());
        assertTrue(item.isPaidClick());
        assertEquals("2024-03-05", item.getDate());

        // Removing coin alone also leaves paidClick and date null, while ads, which comes before
        // coin in the JSON, still reads 2.
        JSONObject noCoin = new JSONObject(ITEM);
        noCoin.remove("coin");
        Item partial = new Item(noCoin);
        assertEquals(2, partial.getAds());
        assertEquals(0, partial.getCoin());
        assertNull(partial.isPaidClick());
        assertNull(partial.getDate());

        // With error true the constructor fills nothing: numbers stay 0, strings are empty, and
        // the Boolean and the date are null.
        Item failed = new Item(new JSONObject(ITEM).put("error", true));
        assertEquals(0, failed.getId());
        assertEquals("", failed.getTeam1());
        assertNull(failed.isFreeClick());
        assertNull(failed.getDate());
    }

    @Test
    public void itemThroughParcel() throws Exception {
        Item item = new Item(new JSONObject(ITEM));
        // freeClick is set to null so that the Parcel's handling of a null Boolean is checked
        // alongside a true one.
        item.setFreeClick(null);
        Item copy = throughParcel(item, Item.CREATOR);
        assertEquals(7, copy.getId());
        assertEquals("Serie A", copy.getLeague());
        assertEquals("b", copy.getTeam2logo());
        assertNull(copy.isFreeClick());
        assertTrue(copy.isPaidClick());
        assertEquals(2, copy.getAds());
        assertEquals(30, copy.getCoin());
        assertEquals("2024-03-05", copy.getDate());
    }

    @Test
    public void commentFromJsonAndThroughParcel() throws Exception {
        String json = "{\"id\": 3, \"point\": 4, \"vipuser\": 1, \"username\": \"ayse\", \"comment\": \"Great\", \"timeAgo\": \"1h\"}";
        Comment copy = throughParcel(new Comment(new JSONObject(json)), Comment.CREATOR);
        assertEquals(3, copy.getId());
        assertEquals(4, copy.getPoint());
        assertEquals(1, copy.getVipuser());
        assertEquals("ayse: Great (1h)", copy.getUsername() + ": " + copy.getText() + " (" + copy.getTimeAgo() + ")");

        JSONObject noName = new JSONObject(json);
        // Without username, vipuser still reads 1, but username and comment become "" and timeAgo
        // is null.
        noName.remove("username");
        Comment partial = new Comment(noName);
        assertEquals(1, partial.getVipuser());
        assertEquals("", partial.getUsername());
        assertEquals("", partial.getText());
        assertNull(partial.getTimeAgo());
    }

    @Test
    public void sliderFromJson() throws Exception {
        String json = "{\"error\": false, \"id\": 2, \"imgUrl\": \"http://img/1.png\", \"duyuruUrl\": \"\", \"duyuruActivity\": \"Vip\"}";
        SliderModel slide = new SliderModel(new JSONObject(json));
        assertEquals(2, slide.getId());
        assertEquals("http://img/1.png", slide.getImgUrl());
        assertEquals("Vip", slide.getduyuruActivity());

        // With error true, imgUrl is null while duyuruActivity is "", so the two getters default
        // differently.
        SliderModel failed = new SliderModel(new JSONObject(json).put("error", true));
        assertNull(failed.getImgUrl());
        assertEquals("", failed.getduyuruActivity());
    }
}
