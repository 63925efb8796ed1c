/*
 * Model of one app that can travel in a Parcel: the package name and label are written and read
 * back, while the Drawable stays behind.
 */
package app.model;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One installed app. The icon is not written to a Parcel.
 */
public class AppInfo implements Parcelable {
    public String packageName;
    public String name;
    public Drawable icon;

    public AppInfo() {
    }

    protected AppInfo(Parcel in) {
        // Reads must follow the order writeToParcel uses: package name, then name.
        packageName = in.readString();
        // After unparceling, icon stays null.
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
        @Override
        public AppInfo createFromParcel(Parcel in) {
            return new AppInfo(in);
        }

        @Override
        public AppInfo[] newArray(int size) {
            return new AppInfo[size];
        }
    };
}
