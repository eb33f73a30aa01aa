// Stand-in for versionedparcelable's VersionedParcel: the caches and the field read/write
// operations its parcel-backed form implements.
package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import collection.MethodCache;

/**
 * Only the abstract operations are declared here; versionedparcelable's VersionedParcel also
 * provides typed field helpers built on them.
 */
public abstract class VersionedParcel {
    public final MethodCache<String, Method> readMethods;
    public final MethodCache<String, Method> writeMethods;
    public final MethodCache<String, Class> classes;

    public VersionedParcel(MethodCache<String, Method> readMethods, MethodCache<String, Method> writeMethods, MethodCache<String, Class> classes) {
        this.readMethods = readMethods;
        this.writeMethods = writeMethods;
        this.classes = classes;
    }

    public abstract void closeField();

    public abstract VersionedParcel createChild();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract boolean seekField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence charSequence);

    public abstract void writeFieldHeader(int fieldId);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable parcelable);

    public abstract void writeString(String str);
}
