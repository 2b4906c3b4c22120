// Stand-in for Play services' FIDO parcelable creators (obfuscated name, merged by kind): reads each SafeParcelable back.
package j6;

import android.os.Parcel;
import android.os.Parcelable;

import app.fido.AuthenticationRequest;
import app.fido.AuthenticatorResponse;
import app.fido.RegisteredKey;
import app.fido.TypedValue2;

import com.bumptech.glide.c_2;

import java.util.ArrayList;

public final class a_2 implements Parcelable.Creator {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** Field types by id (index): i int, s String, b byte[], l list, k RegisteredKey, - none. */
    private String layout() {
        switch (kind) {
            case 2:
                return "--iss";
            case 3:
                return "-ibsl";
            case 5:
                return "-isbs";
            default:
                return "--kss";
        }
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        String layout = layout();
        Object[] fields = new Object[layout.length()];
        int end = c_2.A0(parcel);
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            switch (id < layout.length() ? layout.charAt(id) : '-') {
                case 'i':
                    fields[id] = c_2.q0(header, parcel);
                    break;
                case 's':
                    fields[id] = c_2.o(header, parcel);
                    break;
                case 'b':
                    fields[id] = c_2.l(header, parcel);
                    break;
                case 'l':
                    fields[id] = readList(header, parcel);
                    break;
                case 'k':
                    fields[id] = c_2.n(parcel, header, RegisteredKey.CREATOR);
                    break;
                default:
                    c_2.z0(header, parcel);
            }
        }
        c_2.u(end, parcel);
        switch (kind) {
            case 2:
                return new TypedValue2(fields[2] == null ? 0 : (Integer) fields[2], (String) fields[3], (String) fields[4]);
            case 3:
                return new RegisteredKey(fields[1] == null ? 0 : (Integer) fields[1], (String) fields[3],
                        (ArrayList) fields[4], (byte[]) fields[2]);
            case 5:
                return new AuthenticatorResponse((String) fields[2], (String) fields[4],
                        fields[1] == null ? 0 : (Integer) fields[1], (byte[]) fields[3]);
            default:
                return new AuthenticationRequest((RegisteredKey) fields[2], (String) fields[3], (String) fields[4]);
        }
    }

    private static ArrayList readList(int header, Parcel parcel) {
        int size = c_2.u0(header, parcel);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList list = parcel.readArrayList(a_2.class.getClassLoader());
        parcel.setDataPosition(start + size);
        return list;
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 2:
                return new TypedValue2[size];
            case 3:
                return new RegisteredKey[size];
            case 5:
                return new AuthenticatorResponse[size];
            default:
                return new AuthenticationRequest[size];
        }
    }
}
