package app.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.bumptech.glide.c_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.sourcedevice.SourceDirectTransferResult;

import java.util.ArrayList;

public final class ParcelTypeCreator implements Parcelable.Creator {
    public final int type;

    public ParcelTypeCreator(int i) {
        this.type = i;
    }

    // Reads the parcelable type selected by this creator's index; each field is matched by its id.
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = this.type;
        int i2 = 0;
        int i3 = 0;
        ArrayList arrayList = null;
        if (i == 13) {
            int i4 = c_2.A0(parcel);
            StringRecord stringRecord = null;
            ListWrapperRecord listWrapperRecord2 = null;
            FlagRecord flagRecord = null;
            BoolRecord boolRecord = null;
            LongRecord longRecord = null;
            MetaRecord metaRecord = null;
            EnabledFlagRecord enabledFlagRecord = null;
            SecondaryRecord secondaryRecord = null;
            ExtraRecord extraRecord = null;
            while (parcel.dataPosition() < i4) {
                int readInt = parcel.readInt();
                switch ((char) readInt) {
                    case 2:
                        stringRecord = c_2.n(parcel, readInt, StringRecord.CREATOR);
                        break;
                    case 3:
                        listWrapperRecord2 = c_2.n(parcel, readInt, ListWrapperRecord.CREATOR);
                        break;
                    case 4:
                        flagRecord = c_2.n(parcel, readInt, FlagRecord.CREATOR);
                        break;
                    case 5:
                        boolRecord = c_2.n(parcel, readInt, BoolRecord.CREATOR);
                        break;
                    case 6:
                        longRecord = c_2.n(parcel, readInt, LongRecord.CREATOR);
                        break;
                    case 7:
                        metaRecord = c_2.n(parcel, readInt, MetaRecord.CREATOR);
                        break;
                    case '\b':
                        enabledFlagRecord = c_2.n(parcel, readInt, EnabledFlagRecord.CREATOR);
                        break;
                    case '\t':
                        secondaryRecord = c_2.n(parcel, readInt, SecondaryRecord.CREATOR);
                        break;
                    case '\n':
                        extraRecord = c_2.n(parcel, readInt, ExtraRecord.CREATOR);
                        break;
                    default:
                        c_2.z0(readInt, parcel);
                        break;
                }
            }
            c_2.u(i4, parcel);
            return new MultiFieldRecord(stringRecord, listWrapperRecord2, flagRecord, boolRecord, longRecord, metaRecord, enabledFlagRecord, secondaryRecord, extraRecord);
        } else if (i == 0) {
            int i15 = c_2.A0(parcel);
            byte[] bArr2 = null;
            Double d = null;
            String str10 = null;
            ArrayList arrayList2 = null;
            Integer num = null;
            TextPairRecord textPairRecord = null;
            String str11 = null;
            MultiFieldRecord multiFieldRecord = null;
            Long l = null;
            while (parcel.dataPosition() < i15) {
                int readInt = parcel.readInt();
                switch ((char) readInt) {
                    case 2:
                        bArr2 = c_2.l(readInt, parcel);
                        break;
                    case 3:
                        d = c_2.p0(readInt, parcel);
                        break;
                    case 4:
                        str10 = c_2.o(readInt, parcel);
                        break;
                    case 5:
                        arrayList2 = c_2.s(parcel, readInt, ComplexItemRecord.CREATOR);
                        break;
                    case 6:
                        num = c_2.r0(readInt, parcel);
                        break;
                    case 7:
                        textPairRecord = c_2.n(parcel, readInt, TextPairRecord.CREATOR);
                        break;
                    case '\b':
                        str11 = c_2.o(readInt, parcel);
                        break;
                    case '\t':
                        multiFieldRecord = c_2.n(parcel, readInt, MultiFieldRecord.CREATOR);
                        break;
                    case '\n':
                        l = c_2.t0(readInt, parcel);
                        break;
                    default:
                        c_2.z0(readInt, parcel);
                        break;
                }
            }
            c_2.u(i15, parcel);
            return new ComplexRecord(bArr2, d, str10, arrayList2, num, textPairRecord, str11, multiFieldRecord, l);
        } else if (i == 28) {
            int i5 = c_2.A0(parcel);
            long j = 0;
            while (parcel.dataPosition() < i5) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    j = c_2.s0(readInt, parcel);
                }
            }
            c_2.u(i5, parcel);
            return new LongRecord(j);
        } else if (i == 17) {
            int i6 = c_2.A0(parcel);
            String str = null;
            while (parcel.dataPosition() < i6) {
                int readInt = parcel.readInt();
                char c = (char) readInt;
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        c_2.z0(readInt, parcel);
                    } else {
                        str = c_2.o(readInt, parcel);
                    }
                } else {
                    i2 = c_2.q0(readInt, parcel);
                }
            }
            c_2.u(i6, parcel);
            return new IntStringRecord(i2, str);
        } else if (i == 25) {
            int readInt = parcel.readInt();
            try {
                IntKeyedEnum[] values = IntKeyedEnum.values();
                int length = values.length;
                while (i3 < length) {
                    IntKeyedEnum intKeyedEnum = values[i3];
                    if (readInt == intKeyedEnum.code) {
                        return intKeyedEnum;
                    }
                    i3++;
                }
                throw new IntNotFoundException(readInt);
            } catch (IntNotFoundException e) {
                throw new IllegalArgumentException(e);
            }
        } else if (i == 1) {
            int i7 = c_2.A0(parcel);
            String str2 = null;
            String str3 = null;
            String str4 = null;
            while (parcel.dataPosition() < i7) {
                int readInt = parcel.readInt();
                char c2 = (char) readInt;
                if (c2 != '\u0002') {
                    if (c2 != '\u0003') {
                        if (c2 != '\u0004') {
                            c_2.z0(readInt, parcel);
                        } else {
                            str4 = c_2.o(readInt, parcel);
                        }
                    } else {
                        str3 = c_2.o(readInt, parcel);
                    }
                } else {
                    str2 = c_2.o(readInt, parcel);
                }
            }
            c_2.u(i7, parcel);
            return new StringTripleRecord(str2, str3, str4);
        } else if (i == 2) {
            String readString = parcel.readString();
            try {
                return TokenParser.parse(readString);
            } catch (ValueParseException e2) {
                throw new RuntimeException(e2);
            }
        } else if (i == 3) {
            int i8 = c_2.A0(parcel);
            String str5 = null;
            String str6 = null;
            String str7 = null;
            byte[] bArr = null;
            while (parcel.dataPosition() < i8) {
                int readInt = parcel.readInt();
                char c3 = (char) readInt;
                if (c3 != '\u0002') {
                    if (c3 != '\u0003') {
                        if (c3 != '\u0004') {
                            if (c3 != '\u0005') {
                                c_2.z0(readInt, parcel);
                            } else {
                                str7 = c_2.o(readInt, parcel);
                            }
                        } else {
                            str6 = c_2.o(readInt, parcel);
                        }
                    } else {
                        str5 = c_2.o(readInt, parcel);
                    }
                } else {
                    bArr = c_2.l(readInt, parcel);
                }
            }
            c_2.u(i8, parcel);
            return new StringBytesRecord(str5, str6, str7, bArr);
        } else if (i == 4) {
            String readString2 = parcel.readString();
            try {
                if (readString2 == null) {
                    readString2 = "";
                }
                NameKeyedEnum[] values2 = NameKeyedEnum.values();
                int length2 = values2.length;
                while (i3 < length2) {
                    NameKeyedEnum nameKeyedEnum = values2[i3];
                    if (readString2.equals(nameKeyedEnum.value)) {
                        return nameKeyedEnum;
                    }
                    i3++;
                }
                throw new UnknownNameException(readString2);
            } catch (UnknownNameException e3) {
                throw new RuntimeException(e3);
            }
        } else if (i == 5) {
            String readString3 = parcel.readString();
            try {
                LabelKeyedEnum[] values3 = LabelKeyedEnum.values();
                int length3 = values3.length;
                while (i3 < length3) {
                    LabelKeyedEnum labelKeyedEnum = values3[i3];
                    if (readString3.equals(labelKeyedEnum.label)) {
                        return labelKeyedEnum;
                    }
                    i3++;
                }
                throw new LabelNotFoundException(readString3);
            } catch (LabelNotFoundException e4) {
                throw new RuntimeException(e4);
            }
        } else if (i == 6) {
            int i9 = c_2.A0(parcel);
            String str8 = null;
            String str9 = null;
            while (parcel.dataPosition() < i9) {
                int readInt = parcel.readInt();
                char c4 = (char) readInt;
                if (c4 != '\u0002') {
                    if (c4 != '\u0003') {
                        c_2.z0(readInt, parcel);
                    } else {
                        str9 = c_2.o(readInt, parcel);
                    }
                } else {
                    str8 = c_2.o(readInt, parcel);
                }
            }
            c_2.u(i9, parcel);
            return new TextPairRecord(str8, str9);
        } else if (i == 7) {
            int i10 = c_2.A0(parcel);
            boolean z = false;
            while (parcel.dataPosition() < i10) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    z = c_2.n0(readInt, parcel);
                }
            }
            c_2.u(i10, parcel);
            return new FlagRecord(z);
        } else if (i == 8) {
            String readString4 = parcel.readString();
            try {
                return NameParser.parse(readString4);
            } catch (NameParseException e5) {
                throw new RuntimeException(e5);
            }
        } else if (i == 9) {
            int i11 = c_2.A0(parcel);
            while (parcel.dataPosition() < i11) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    arrayList = c_2.s(parcel, readInt, ItemRecord.CREATOR);
                }
            }
            c_2.u(i11, parcel);
            return new ItemListRecord(arrayList);
        } else if (i == 10) {
            int i12 = c_2.A0(parcel);
            short s = 0;
            short s2 = 0;
            while (parcel.dataPosition() < i12) {
                int readInt = parcel.readInt();
                char c5 = (char) readInt;
                if (c5 != '\u0001') {
                    if (c5 != '\u0002') {
                        if (c5 != '\u0003') {
                            c_2.z0(readInt, parcel);
                        } else {
                            c_2.E0(parcel, readInt, 4);
                            s2 = (short) parcel.readInt();
                        }
                    } else {
                        c_2.E0(parcel, readInt, 4);
                        s = (short) parcel.readInt();
                    }
                } else {
                    i3 = c_2.q0(readInt, parcel);
                }
            }
            c_2.u(i12, parcel);
            return new ItemRecord(i3, s, s2);
        } else if (i == 11) {
            String readString5 = parcel.readString();
            try {
                CodeKeyedEnum[] values4 = CodeKeyedEnum.values();
                int length4 = values4.length;
                while (i3 < length4) {
                    CodeKeyedEnum codeKeyedEnum = values4[i3];
                    if (readString5.equals(codeKeyedEnum.code)) {
                        return codeKeyedEnum;
                    }
                    i3++;
                }
                throw new CodeNotFoundException(readString5);
            } catch (CodeNotFoundException e6) {
                throw new RuntimeException(e6);
            }
        } else if (i == 12) {
            int i13 = c_2.A0(parcel);
            ItemListRecord itemListRecord = null;
            ByteArrayPairRecord byteArrayPairRecord = null;
            while (parcel.dataPosition() < i13) {
                int readInt = parcel.readInt();
                char c6 = (char) readInt;
                if (c6 != '\u0001') {
                    if (c6 != '\u0002') {
                        c_2.z0(readInt, parcel);
                    } else {
                        byteArrayPairRecord = c_2.n(parcel, readInt, ByteArrayPairRecord.CREATOR);
                    }
                } else {
                    itemListRecord = c_2.n(parcel, readInt, ItemListRecord.CREATOR);
                }
            }
            c_2.u(i13, parcel);
            return new PairRecord(itemListRecord, byteArrayPairRecord);
        } else if (i == 14) {
            int i16 = c_2.A0(parcel);
            byte[] bArr3 = null;
            byte[] bArr4 = null;
            while (parcel.dataPosition() < i16) {
                int readInt = parcel.readInt();
                char c7 = (char) readInt;
                if (c7 != '\u0001') {
                    if (c7 != '\u0002') {
                        c_2.z0(readInt, parcel);
                    } else {
                        bArr4 = c_2.l(readInt, parcel);
                    }
                } else {
                    bArr3 = c_2.l(readInt, parcel);
                }
            }
            c_2.u(i16, parcel);
            return new ByteArrayPairRecord(bArr3, bArr4);
        } else if (i == 15) {
            int i17 = c_2.A0(parcel);
            byte[] bArr5 = null;
            byte[] bArr6 = null;
            byte[] bArr7 = null;
            byte[] bArr8 = null;
            byte[] bArr9 = null;
            while (parcel.dataPosition() < i17) {
                int readInt = parcel.readInt();
                char c8 = (char) readInt;
                if (c8 != '\u0002') {
                    if (c8 != '\u0003') {
                        if (c8 != '\u0004') {
                            if (c8 != '\u0005') {
                                if (c8 != '\u0006') {
                                    c_2.z0(readInt, parcel);
                                } else {
                                    bArr9 = c_2.l(readInt, parcel);
                                }
                            } else {
                                bArr8 = c_2.l(readInt, parcel);
                            }
                        } else {
                            bArr7 = c_2.l(readInt, parcel);
                        }
                    } else {
                        bArr6 = c_2.l(readInt, parcel);
                    }
                } else {
                    bArr5 = c_2.l(readInt, parcel);
                }
            }
            c_2.u(i17, parcel);
            return new FiveBlobRecord(bArr5, bArr6, bArr7, bArr8, bArr9);
        } else if (i == 16) {
            int i18 = c_2.A0(parcel);
            byte[] bArr10 = null;
            byte[] bArr11 = null;
            byte[] bArr12 = null;
            String[] strArr = null;
            while (parcel.dataPosition() < i18) {
                int readInt = parcel.readInt();
                char c9 = (char) readInt;
                if (c9 != '\u0002') {
                    if (c9 != '\u0003') {
                        if (c9 != '\u0004') {
                            if (c9 != '\u0005') {
                                c_2.z0(readInt, parcel);
                            } else {
                                strArr = c_2.p(readInt, parcel);
                            }
                        } else {
                            bArr12 = c_2.l(readInt, parcel);
                        }
                    } else {
                        bArr11 = c_2.l(readInt, parcel);
                    }
                } else {
                    bArr10 = c_2.l(readInt, parcel);
                }
            }
            c_2.u(i18, parcel);
            return new BlobsWithStringsRecord(bArr10, bArr11, bArr12, strArr);
        } else if (i == 18) {
            int i19 = c_2.A0(parcel);
            String str12 = null;
            Boolean bool = null;
            String str13 = null;
            String str14 = null;
            while (parcel.dataPosition() < i19) {
                int readInt = parcel.readInt();
                char c10 = (char) readInt;
                if (c10 != '\u0002') {
                    if (c10 != '\u0003') {
                        if (c10 != '\u0004') {
                            if (c10 != '\u0005') {
                                c_2.z0(readInt, parcel);
                            } else {
                                str14 = c_2.o(readInt, parcel);
                            }
                        } else {
                            str13 = c_2.o(readInt, parcel);
                        }
                    } else {
                        // A zero field size marks an absent (null) Boolean
                        int size = c_2.u0(readInt, parcel);
                        if (size == 0) {
                            bool = null;
                        } else {
                            c_2.C0(parcel, size, 4);
                            bool = parcel.readInt() != 0;
                        }
                    }
                } else {
                    str12 = c_2.o(readInt, parcel);
                }
            }
            c_2.u(i19, parcel);
            return new NullableFlagRecord(str12, bool, str13, str14);
        } else if (i == 19) {
            int i20 = c_2.A0(parcel);
            OptionsRecord optionsRecord = null;
            Uri uri = null;
            byte[] bArr13 = null;
            while (parcel.dataPosition() < i20) {
                int readInt = parcel.readInt();
                char c11 = (char) readInt;
                if (c11 != '\u0002') {
                    if (c11 != '\u0003') {
                        if (c11 != '\u0004') {
                            c_2.z0(readInt, parcel);
                        } else {
                            bArr13 = c_2.l(readInt, parcel);
                        }
                    } else {
                        uri = c_2.n(parcel, readInt, Uri.CREATOR);
                    }
                } else {
                    optionsRecord = c_2.n(parcel, readInt, OptionsRecord.CREATOR);
                }
            }
            c_2.u(i20, parcel);
            return new UriBlobRecord(optionsRecord, uri, bArr13);
        } else if (i == 20) {
            int i21 = c_2.A0(parcel);
            ComplexRecord complexRecord = null;
            Uri uri2 = null;
            byte[] bArr14 = null;
            while (parcel.dataPosition() < i21) {
                int readInt = parcel.readInt();
                char c12 = (char) readInt;
                if (c12 != '\u0002') {
                    if (c12 != '\u0003') {
                        if (c12 != '\u0004') {
                            c_2.z0(readInt, parcel);
                        } else {
                            bArr14 = c_2.l(readInt, parcel);
                        }
                    } else {
                        uri2 = c_2.n(parcel, readInt, Uri.CREATOR);
                    }
                } else {
                    complexRecord = c_2.n(parcel, readInt, ComplexRecord.CREATOR);
                }
            }
            c_2.u(i21, parcel);
            return new UriSubRecord(complexRecord, uri2, bArr14);
        } else if (i == 21) {
            int readInt = parcel.readInt();
            try {
                return IntCodeEnum.fromCode(readInt);
            } catch (IntCodeNotFoundException e7) {
                throw new RuntimeException(e7);
            }
        } else if (i == 22) {
            int i22 = c_2.A0(parcel);
            long j2 = 0;
            byte[] bArr15 = null;
            byte[] bArr16 = null;
            byte[] bArr17 = null;
            while (parcel.dataPosition() < i22) {
                int readInt = parcel.readInt();
                char c13 = (char) readInt;
                if (c13 != '\u0001') {
                    if (c13 != '\u0002') {
                        if (c13 != '\u0003') {
                            if (c13 != '\u0004') {
                                c_2.z0(readInt, parcel);
                            } else {
                                bArr17 = c_2.l(readInt, parcel);
                            }
                        } else {
                            bArr16 = c_2.l(readInt, parcel);
                        }
                    } else {
                        bArr15 = c_2.l(readInt, parcel);
                    }
                } else {
                    j2 = c_2.s0(readInt, parcel);
                }
            }
            c_2.u(i22, parcel);
            return new TimedBlobsRecord(j2, bArr15, bArr16, bArr17);
        } else if (i == 23) {
            int i14 = c_2.A0(parcel);
            while (parcel.dataPosition() < i14) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    arrayList = c_2.s(parcel, readInt, TimedBlobsRecord.CREATOR);
                }
            }
            c_2.u(i14, parcel);
            return new ListWrapperRecord(arrayList);
        } else if (i == 24) {
            int i23 = c_2.A0(parcel);
            boolean z2 = false;
            while (parcel.dataPosition() < i23) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    z2 = c_2.n0(readInt, parcel);
                }
            }
            c_2.u(i23, parcel);
            return new EnabledFlagRecord(z2);
        } else if (i == 26) {
            int i24 = c_2.A0(parcel);
            String str15 = null;
            while (parcel.dataPosition() < i24) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0002') {
                    c_2.z0(readInt, parcel);
                } else {
                    str15 = c_2.o(readInt, parcel);
                }
            }
            c_2.u(i24, parcel);
            return new StringRecord(str15);
        } else if (i == 27) {
            int i25 = c_2.A0(parcel);
            boolean z3 = false;
            while (parcel.dataPosition() < i25) {
                int readInt = parcel.readInt();
                if (((char) readInt) != '\u0001') {
                    c_2.z0(readInt, parcel);
                } else {
                    z3 = c_2.n0(readInt, parcel);
                }
            }
            c_2.u(i25, parcel);
            return new BoolRecord(z3);
        } else {
            int i26 = c_2.A0(parcel);
            Status status = null;
            while (parcel.dataPosition() < i26) {
                int readInt = parcel.readInt();
                char c14 = (char) readInt;
                if (c14 != '\u0001') {
                    if (c14 != '\u0002') {
                        c_2.z0(readInt, parcel);
                    } else {
                        i2 = c_2.q0(readInt, parcel);
                    }
                } else {
                    status = c_2.n(parcel, readInt, Status.CREATOR);
                }
            }
            c_2.u(i26, parcel);
            return new SourceDirectTransferResult(status, i2);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        int i2 = this.type;
        if (i2 == 0) {
            return new ComplexRecord[i];
        }
        if (i2 == 1) {
            return new StringTripleRecord[i];
        }
        if (i2 == 2) {
            return new TokenParser[i];
        }
        if (i2 == 3) {
            return new StringBytesRecord[i];
        }
        if (i2 == 4) {
            return new NameKeyedEnum[i];
        }
        if (i2 == 5) {
            return new LabelKeyedEnum[i];
        }
        if (i2 == 6) {
            return new TextPairRecord[i];
        }
        if (i2 == 7) {
            return new FlagRecord[i];
        }
        if (i2 == 8) {
            return new NameParser[i];
        }
        if (i2 == 9) {
            return new ItemListRecord[i];
        }
        if (i2 == 10) {
            return new ItemRecord[i];
        }
        if (i2 == 11) {
            return new CodeKeyedEnum[i];
        }
        if (i2 == 12) {
            return new PairRecord[i];
        }
        if (i2 == 13) {
            return new MultiFieldRecord[i];
        }
        if (i2 == 14) {
            return new ByteArrayPairRecord[i];
        }
        if (i2 == 15) {
            return new FiveBlobRecord[i];
        }
        if (i2 == 16) {
            return new BlobsWithStringsRecord[i];
        }
        if (i2 == 17) {
            return new IntStringRecord[i];
        }
        if (i2 == 18) {
            return new NullableFlagRecord[i];
        }
        if (i2 == 19) {
            return new UriBlobRecord[i];
        }
        if (i2 == 20) {
            return new UriSubRecord[i];
        }
        if (i2 == 21) {
            return new IntCodeEnum[i];
        }
        if (i2 == 22) {
            return new TimedBlobsRecord[i];
        }
        if (i2 == 23) {
            return new ListWrapperRecord[i];
        }
        if (i2 == 24) {
            return new EnabledFlagRecord[i];
        }
        if (i2 == 25) {
            return new IntKeyedEnum[i];
        }
        if (i2 == 26) {
            return new StringRecord[i];
        }
        if (i2 != 27) {
            return i2 != 28 ? new SourceDirectTransferResult[i] : new LongRecord[i];
        }
        return new BoolRecord[i];
    }
}
