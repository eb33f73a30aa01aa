/*
 * Implements VersionedParcel on an android.os.Parcel, storing each field as an int size, an int
 * field id, then the field's values. Writers call writeFieldHeader before each field; it
 * back-patches the previous field's size through closeField, so the final field keeps a size of 0
 * until closeField is called once more. Readers call seekField, which hops from header to header
 * using the stored sizes and leaves the Parcel at the matching field's data. createChild gives
 * nested objects a view over the same Parcel that shares the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import collection.MethodCache;

public class ParcelBackedVersionedParcel extends VersionedParcel {
    /**
     * seekField stops walking headers once readPos reaches this offset.
     */
    public final int endPos;
    public final String indent;
    public final Parcel parcel;
    /**
     * Maps each written field id to the Parcel offset of its header, so closeField can seek back
     * to it.
     */
    public final SparseIntArray positions;
    public final int startPos;
    /**
     * Id of the field being written; it is -1 until the first header, which keeps closeField from
     * patching anything.
     */
    public int currentHeader;
    /**
     * Offset of the next header to read; once seekField reads a header, this already points past
     * that field.
     */
    public int readPos;
    public int currentFieldId;

    /**
     * Covers the data from the current position to the end of the Parcel, with no indent and new
     * caches.
     */
    public ParcelBackedVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new MethodCache<>(), new MethodCache<>(), new MethodCache<>());
    }

    // Writes the size of the field just finished into its header slot.
    @Override
    public void closeField() {
        // The size includes the 8 header bytes: a header at 100 followed by one int puts
        // dataPosition at 112, so 12 is written at 100 and the position returns to 112 for further
        // writes.
        int header = this.currentHeader;
        if (header >= 0) {
            int headerPos = this.positions.get(header);
            int dataPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(headerPos);
            this.parcel.writeInt(dataPosition - headerPos);
            this.parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createChild() {
        // The child starts at the current Parcel position and ends at readPos, which after
        // seekField is the end of the current field; if readPos is still at startPos, it takes
        // this parcel's endPos instead.
        return new ParcelBackedVersionedParcel(this.parcel, this.parcel.dataPosition(), this.readPos == this.startPos ? this.endPos : this.readPos, this.indent + "  ", this.readMethods, this.writeMethods, this.classes);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        // A length of -1, which writeByteArray writes for null, gives back null.
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        this.parcel.readByteArray(bytes);
        return bytes;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        // This class's class loader is used to find the Parcelable's class.
        return this.parcel.readParcelable(ParcelBackedVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }

    // Skips field by field until the requested id is reached or passed.
    @Override
    public boolean seekField(int fieldId) {
        while (this.readPos < this.endPos) {
            int current = this.currentFieldId;
            if (current == fieldId) {
                return true;
            }
            if (String.valueOf(current).compareTo(String.valueOf(fieldId)) > 0) {
                return false;
            }
            // With currentFieldId -1 and a requested id of 1, the ids do not match and "-1" sorts
            // before "1", so the header at readPos is read. If it holds size 12 and id 1, readPos
            // moves 12 bytes on and the next check returns true, with the Parcel sitting at that
            // field's data.
            this.parcel.setDataPosition(this.readPos);
            int size = this.parcel.readInt();
            this.currentFieldId = this.parcel.readInt();
            this.readPos += size;
        }
        // If the matching header was the last before endPos, the loop ends without its in-loop
        // check, so the match is tested here.
        return this.currentFieldId == fieldId;
    }

    @Override
    public void writeBoolean(boolean value) {
        // A boolean takes a full int; readBoolean treats any nonzero value as true.
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] bytes) {
        if (bytes != null) {
            this.parcel.writeInt(bytes.length);
            this.parcel.writeByteArray(bytes);
            return;
        }
        this.parcel.writeInt(-1);
    }

    @Override
    public void writeCharSequence(CharSequence charSequence) {
        TextUtils.writeToParcel(charSequence, this.parcel, 0);
    }

    @Override
    public void writeFieldHeader(int fieldId) {
        // The previous field is closed first so that its size is patched before this header moves
        // the write position.
        closeField();
        this.currentHeader = fieldId;
        // A repeated field id overwrites the stored offset, so only the latest header written for
        // an id can be patched.
        this.positions.put(fieldId, this.parcel.dataPosition());
        // Size placeholder; closeField overwrites it once the field's data has been written.
        this.parcel.writeInt(0);
        this.parcel.writeInt(fieldId);
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable parcelable) {
        this.parcel.writeParcelable(parcelable, 0);
    }

    @Override
    public void writeString(String str) {
        this.parcel.writeString(str);
    }

    public ParcelBackedVersionedParcel(Parcel parcel, int startPos, int endPos, String indent, MethodCache<String, Method> readMethods, MethodCache<String, Method> writeMethods, MethodCache<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.positions = new SparseIntArray();
        this.currentHeader = -1;
        this.currentFieldId = -1;
        this.parcel = parcel;
        this.startPos = startPos;
        this.endPos = endPos;
        // readPos begins at startPos, which createChild compares against to tell whether any
        // header has been read.
        this.readPos = startPos;
        this.indent = indent;
    }
}
