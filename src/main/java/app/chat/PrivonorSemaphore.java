/*
 * Holds a semaphore's uuid, key and expiry time in milliseconds, plus a type code set by whichever
 * constructor ran. Type 2 is built from a key and expiry, type 3 wraps a ChatFragment, and only
 * type 2 gets a detailed toString. sendToProvider passes uuid and key in a Bundle to a content
 * provider whose authority starts with this app's package name. It does so only on API 29 or newer
 * and before expiry.
 */
package app.chat;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import app.backend.TimeFormats;
import app.privevo.ui.Utils;

import com.dorvefen.privevo.chat.ChatFragment;

import io.privonor.sdk.internal.SharedPreferencesProvider;

import app.authority.AuthorityBuilder;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class PrivonorSemaphore {
  public int type = 0;
  /**
   * key is an Object because type 3 stores a ChatFragment in it. sendToProvider and toString cast
   * it to String.
   */
  public Object key;
  public String uuid;
  public long expiryTime;

  public PrivonorSemaphore() {
  }

  public PrivonorSemaphore(String uuid, String key, int type, long expiryTime) {
    this.type = type;
    // For type 2 the key argument is dropped and "bf" is stored instead; other types keep every
    // argument as given.
    if (type != 2) {
      this.uuid = uuid;
      this.key = key;
      this.expiryTime = expiryTime;
      return;
    }
    this.uuid = uuid;
    this.key = "bf";
    this.expiryTime = expiryTime;
  }

  /**
   * Builds type 2 with a fresh random UUID string as its uuid.
   */
  public PrivonorSemaphore(String key, long expiryTime) {
    type = 2;
    this.key = key;
    uuid = UUID.randomUUID().toString();
    this.expiryTime = expiryTime;
  }

  public PrivonorSemaphore(
      String key, long expiryTime, int expiryDays) {
    // The key argument becomes the uuid, and the stored key is "bf". For example, ("abc", t, 1)
    // gives uuid "abc", key "bf", type 2.
    this(key, "bf", 2, expiryTime);
    type = 2;
  }

  public PrivonorSemaphore(
      String key, long expiryTime, Object expiryDays) {
    this(key, expiryTime);
    type = 2;
  }

  /**
   * Type 3 keeps the fragment in key and uses "0" as uuid, while expiryTime stays 0.
   */
  public PrivonorSemaphore(ChatFragment fragment) {
    type = 3;
    key = fragment;
    uuid = "0";
  }

  public final void sendToProvider(Context context) {
    if (Build.VERSION.SDK_INT < 29) {
      return;
    }
    // An expired semaphore is not passed on.
    if (System.currentTimeMillis() >= expiryTime) {
      return;
    }
    // The Bundle carries "sem_uuid" and "key". The target URI is built from the package name plus
    // a fixed authority suffix.
    Bundle bundle = new Bundle(2);
    bundle.putString("sem_uuid", uuid);
    bundle.putString("key", (String) key);
    ContentResolver contentResolver = context.getContentResolver();
    AtomicReference uriMatcher = SharedPreferencesProvider.uriMatcher;
    com.applovin.exoplayer2.f.s_2.j(
        contentResolver,
        AuthorityBuilder.buildUri(
            context.getPackageName(), ".io.privonor.sdk.contentprovider.sharedpreferences.AUTHORITY"),
        bundle);
  }

  @Override
  public final String toString() {
    // Type 2 builds its text from uuid, key and the expiry formatted by TimeFormats; every other
    // type uses Object.toString.
    switch (type) {
      case 2:
      {
        StringBuilder b = com.bumptech.glide.c_2.a("PrivonorSem{semUUID='");
        Utils.appendThree(b, uuid, '\'', ", semKey='");
        Utils.appendThree(b, (String) key, '\'', ", expiryTime=");
        return b.append(TimeFormats.format(expiryTime)).append('}').toString();

      }
      default:
        return super.toString();
    }
  }
}
