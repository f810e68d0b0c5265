/*
 * Carries one match tip: league and team names, the tip and its odds, match date and time, two
 * score strings, a status string, logo addresses, and ad, coin and click values. Objects come from
 * a server JSON reply, from a Parcel, or from the empty constructor plus setters. Most string
 * fields start as "" and their getters swap null for "", while date and the two Boolean flags have
 * no default and can stay null. writeToParcel and the Parcel constructor share one field order,
 * and the two must be changed together.
 */
package com.cyrimex.btips.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyrimex.btips.constants.Constants;

import org.json.JSONObject;

public class Item extends Application implements Constants, Parcelable {

    /**
     * These defaults are what a caller sees when the JSON reply has error set to true, or when
     * parsing fails before a field is reached.
     */
    private long id         = 0;
    private String date;
    private String league   = "";
    private String team1    = "";
    private String team2    = "";
    private String guesstip = "";
    private String guess    = "";
    private String odd      = "";
    private String matchdate = "";
    private String matchtime = "";
    private String IY       = "";
    private String MS       = "";
    private String durum    = "";
    private String leaguelogo = "";
    private String team1logo  = "";
    private String team2logo  = "";
    private long ads           = 0;
    private long coin          = 0;
    /**
     * Boxed Booleans, so an unset value is null rather than false. They go through
     * writeValue/readValue, which carry null.
     */
    private Boolean freeClick;
    private Boolean paidClick;

    public Item() {
    }

    /**
     * The reply's error flag is read first. When it is true, or the key is missing (getBoolean
     * throws), no field is set and every field keeps its default. Otherwise fields are set in the
     * order shown, and a missing or mistyped key stops the sequence there. Example: a reply
     * lacking coin keeps id through ads, but coin stays 0 and freeClick, paidClick and date stay
     * null.
     */
    public Item(JSONObject obj) {

        try {

            boolean error = obj.getBoolean("error");
            if (!error) {

                setId(obj.getLong("id"));

                setLeague(obj.getString("league"));
                setTeam1(obj.getString("team1"));
                setTeam2(obj.getString("team2"));
                setGuesstip(obj.getString("guesstip"));
                setGuess(obj.getString("guess"));
                setOdd(obj.getString("odd"));
                setMatchdate(obj.getString("matchdate"));
                setMatchtime(obj.getString("matchtime"));
                setIY(obj.getString("IY"));
                setMS(obj.getString("MS"));
                setDurum(obj.getString("durum"));

                setLeaguelogo(obj.getString("leaguelogo"));
                setTeam1logo(obj.getString("team1logo"));
                setTeam2logo(obj.getString("team2logo"));
                setAds(obj.getLong("ads"));
                setCoin(obj.getLong("coin"));
                setFreeClick(obj.getBoolean("freeClick"));
                setPaidClick(obj.getBoolean("paidClick"));
                setDate(obj.getString("date"));
            }

        } catch (Throwable t) {
            Log.e("Item", "Could not parse malformed JSON: \"" + obj.toString() + "\"");
        } finally {
            Log.d("Item", obj.toString());
        }
    }

    /**
     * The order must match writeToParcel: id, date, eleven match strings, three logo strings, two
     * Booleans, two longs. A Parcel carries no field names, so any other order would silently mix
     * fields up.
     */
    protected Item(Parcel in) {
        id = in.readLong();
        date = in.readString();
        league = in.readString();
        team1 = in.readString();
        team2 = in.readString();
        guesstip = in.readString();
        guess = in.readString();
        odd = in.readString();
        matchdate = in.readString();
        matchtime = in.readString();
        IY = in.readString();
        MS = in.readString();
        durum = in.readString();

        leaguelogo = in.readString();
        team1logo = in.readString();
        team2logo = in.readString();

        // readValue returns null when a null was written, so an unset flag survives the round trip
        // as null.
        freeClick = (Boolean) in.readValue(Boolean.class.getClassLoader());
        paidClick = (Boolean) in.readValue(Boolean.class.getClassLoader());

        ads = in.readLong();
        coin = in.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(date);
        dest.writeString(league);
        dest.writeString(team1);
        dest.writeString(team2);
        dest.writeString(guesstip);
        dest.writeString(guess);
        dest.writeString(odd);
        dest.writeString(matchdate);
        dest.writeString(matchtime);
        dest.writeString(IY);
        dest.writeString(MS);
        dest.writeString(durum);

        dest.writeString(leaguelogo);
        dest.writeString(team1logo);
        dest.writeString(team2logo);

        // same order as the Parcel constructor reads them
        dest.writeValue(freeClick);
        dest.writeValue(paidClick);

        // The two longs come after the flags here, unlike the JSON constructor, which sets ads and
        // coin before them. Only this Parcel order matters for reading back.
        dest.writeLong(ads);
        dest.writeLong(coin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    /**
     * No null guard: this returns null until a date is set, including every case where JSON
     * parsing stopped early.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Like the other string getters below, this replaces null (from a null setter argument or a
     * null string read from a Parcel) with "" and keeps it.
     */
    public String getLeague() {
        if (league == null) {
            league = "";
        }
        return league;
    }

    public void setLeague(String Lig) {
        this.league = Lig;
    }

    public String getTeam1() {
        if (team1 == null) {
            team1 = "";
        }
        return team1;
    }

    public void setTeam1(String takim1) {
        this.team1 = takim1;
    }

    public String getTeam2() {
        if (team2 == null) {
            team2 = "";
        }
        return team2;
    }

    public void setTeam2(String takim2) {
        this.team2 = takim2;
    }

    public String getGuesstip() {
        if (guesstip == null) {
            guesstip = "";
        }
        return guesstip;
    }

    public void setGuesstip(String tip) {
        this.guesstip = tip;
    }

    public String getGuess() {
        if (guess == null) {
            guess = "";
        }
        return guess;
    }

    public void setGuess(String tahmin) {
        this.guess = tahmin;
    }

    public String getOdd() {
        if (odd == null) {
            odd = "";
        }
        return odd;
    }

    public void setOdd(String oran) {
        this.odd = oran;
    }

    public String getMatchdate() {
        if (matchdate == null) {
            matchdate = "";
        }
        return matchdate;
    }

    public void setMatchdate(String tarih) {
        this.matchdate = tarih;
    }

    public String getMatchtime() {
        if (matchtime == null) {
            matchtime = "";
        }
        return matchtime;
    }

    public void setMatchtime(String saat) {this.matchtime = saat;}


    public String getIY() {
        if (IY == null) {
            IY = "";
        }
        return IY;
    }

    public void setIY(String iY) {
        this.IY = iY;
    }

    public String getMS() {
        if (MS == null) {
            MS = "";
        }
        return MS;
    }

    public void setMS(String mS) {
        this.MS = mS;
    }


    public String getDurum() {
        if (durum == null) {
            durum = "";
        }
        return durum;
    }


    public void setDurum(String dur) {
        this.durum = dur;
    }

    public String getLeaguelogo() {
        if (leaguelogo == null) {
            leaguelogo = "";
        }
        return leaguelogo;
    }

    public void setLeaguelogo(String leaguelogo) { this.leaguelogo = leaguelogo; }


    public String getTeam1logo() {
        if (team1logo == null) {
            team1logo = "";
        }
        return team1logo;
    }

    public void setTeam1logo(String team1logo) { this.team1logo = team1logo; }

    public String getTeam2logo() {
        if (team2logo == null) {
            team2logo = "";
        }
        return team2logo;
    }

    public void setTeam2logo(String team2logo) { this.team2logo = team2logo; }


    /**
     * Returns the boxed value, which is null when unset. Unboxing it straight into a boolean
     * throws NullPointerException.
     */
    public Boolean isFreeClick() {
        return freeClick;
    }

    public void setFreeClick(Boolean fClick) {
        this.freeClick = fClick;
    }

    public Boolean isPaidClick() {
        return paidClick;
    }

    public void setPaidClick(Boolean pClick) {

        this.paidClick = pClick;
    }

    public long getAds() {
        return ads;
    }

    public void setAds(long adsCount) {
        this.ads = adsCount;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coinCount) {
        this.coin = coinCount;
    }

}
