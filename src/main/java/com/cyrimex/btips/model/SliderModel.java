/*
 * Describes one slider entry: an id, an image address, and a link address and activity string read
 * from a server JSON reply. The JSON constructor fills the fields only when the reply's error flag
 * is false. The two link strings start as "", while id and imgUrl default to 0 and null.
 */
package com.cyrimex.btips.model;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cyrimex.btips.constants.Constants;

import org.json.JSONObject;

public class SliderModel extends Application implements Constants, Parcelable {

    private long    id;
    private String    imgUrl;
    private String duyuruUrl      = "";
    private String duyuruActivity = "";

    public SliderModel() { }

    /**
     * A missing error key or any missing field throws. The exception is caught and logged under
     * the tag Base, and fields set before the failure keep their values.
     */
    public SliderModel(JSONObject obj) {

        try {

            boolean error = obj.getBoolean("error");
            if (!error) {

                setId(obj.getLong("id"));
                setImgUrl(obj.getString("imgUrl"));
                setduyuruUrl(obj.getString("duyuruUrl"));
                setduyuruActivity(obj.getString("duyuruActivity"));

            }

        } catch (Throwable t) {
            Log.e("Base", "Could not parse malformed JSON: \"" + obj.toString() + "\"");
        } finally {
            Log.d("Base", obj.toString());
        }
    }



    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * No null guard, unlike the string getters in the other models: a null passed to the setter is
     * returned as null.
     */
    public String getduyuruUrl() {

        return duyuruUrl;
    }

    public void setduyuruUrl(String duyuruUrl) {this.duyuruUrl = duyuruUrl;}

    public String getduyuruActivity() {

        return duyuruActivity;
    }

    public void setduyuruActivity(String duyuruActivity) {this.duyuruActivity = duyuruActivity;}


    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public SliderModel createFromParcel(Parcel in) {
            return new SliderModel();
        }

        @Override
        public SliderModel[] newArray(int size) {
            return new SliderModel[size];
        }
    };

}
