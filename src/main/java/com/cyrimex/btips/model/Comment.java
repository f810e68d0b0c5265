/*
 * Holds one comment entry (id, point count, vip flag, author name, text and relative time), filled
 * either from a server JSON object or from a Parcel. writeToParcel and the Parcel constructor must
 * keep the same field order. The username and text getters turn null into an empty string.
 */
package com.cyrimex.btips.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyrimex.btips.constants.Constants;

import org.json.JSONObject;

public class Comment implements Constants, Parcelable {

    private long         id;
    private int          point;
    private int          vipuser;
    private String       username;
    private String       comment;
    private String       timeAgo;

    public Comment() {
    }

    /**
     * Fields are set in the order shown. If a key is missing or has the wrong type, the remaining
     * fields stay at 0 or null and the error is logged, so a half-filled object can come back. The
     * finally block logs the raw JSON every time, whether parsing succeeded or not.
     */
    public Comment(JSONObject obj) {

        try {
            setId(obj.getLong("id"));
            setPoint(obj.getInt("point"));
            setVipuser(obj.getInt("vipuser"));
            setUsername(obj.getString("username"));
            setText(obj.getString("comment"));
            setTimeAgo(obj.getString("timeAgo"));

        } catch (Throwable t) {
            Log.e("Comment", "Could not parse malformed JSON: \"" + obj.toString() + "\"");
        } finally {
            Log.d("Comment", obj.toString());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: one long, two ints, then three strings.
     */
    protected Comment(Parcel in) {
        id = in.readLong();
        point = in.readInt();
        vipuser = in.readInt();
        username = in.readString();
        comment = in.readString();
        timeAgo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(point);
        dest.writeInt(vipuser);
        dest.writeString(username);
        dest.writeString(comment);
        dest.writeString(timeAgo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel in) {
            return new Comment(in);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getVipuser() {
        return vipuser;
    }

    public void setVipuser(int vipuser) {
        this.vipuser = vipuser;
    }

    /**
     * Stores the empty string in place of null, so later calls and the field itself stay non-null.
     */
    public String getUsername() {
        if (username == null) {
            username = "";
        }
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getText() {
        if (comment == null) {
            comment = "";
        }
        return comment;
    }

    public void setText(String comment) {
        this.comment = comment;
    }

    /**
     * Unlike username and text, this may return null when the value was never set or JSON parsing
     * stopped before reaching it.
     */
    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }

}
