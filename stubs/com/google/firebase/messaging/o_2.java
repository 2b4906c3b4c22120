// Stand-in for Firebase messaging's GmsRpc (obfuscated name); only its type is used.
package com.google.firebase.messaging;

public class o_2 {
}
