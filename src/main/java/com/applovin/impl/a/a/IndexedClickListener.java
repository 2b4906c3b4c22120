/*
 * Turns a click into one of 29 numbered actions or a default one, chosen by the index given at
 * construction, and casts the stored target to the type that action needs. The actions fall into a
 * few kinds: moving between screens through startActivity or finish, checking form input and then
 * sending it to the server through ApiRequest with a response callback, showing confirmation
 * dialogs, and setting up the ad SDK. Some actions attach new listeners, including another
 * instance of this class for a cancel button. The listener changes no fields of its own; the only
 * state it touches lives on the targets, the App instance and the preferences store.
 */
package com.applovin.impl.a.a;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.KindCallback;

import com.applovin.impl.adview.activity.b.SharedClickListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.BanActivity;
import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.NewsActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SplashScreen;
import com.dorvefen.privevo.VerifyPhoneActivity;
import com.dorvefen.privevo.WelcomeActivity;
import com.dorvefen.privevo.WhatsNew;
import com.dorvefen.privevo.views.CustomEditText;

import app.privevo.ui.ClaimAdFragment;
import app.privevo.ui.WithdrawalInfo;
import app.privevo.ui.WithdrawFragment2;
import app.privevo.ui.PreferencesStore;
import app.privevo.ui.ActionClickListener3;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.PromoCodeFragment;
import app.privevo.ui.ClickHandler2;

import app.ads.AppLovinInitializer;

import app.giftcard.GiftCardOrderFragment;

import app.home.FaucetClaimViewHolder;
import app.home.PoolViewHolder;
import app.home.TipHolder;

import app.leaderboard.LeaderboardExtraFragment;

import app.offerwall.AdViewHolder;

import app.pool.ClaimPoolFragment;
import app.pool.PoolItem;
import app.pool.PoolsFragment;

import app.api.ApiRequest;
import app.api.ServerApi;
import app.api.ServerActions;

import app.account.NanoSwapState;
import app.account.UsernameSettingsFragment;

import app.image3.ImageDimensions;
import app.image3.ImageLoadTarget;

import app.imagecache.LoadPolicy;

import app.imageoptions.ImageLoadOptions;

import app.imaging.ImageLoadState;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/** Click listener that dispatches on an action index to the matching handler. */
public final class IndexedClickListener implements View.OnClickListener {
  /**
   * The type of target depends on index, and each case casts it. A target that does not match its index
   * throws ClassCastException.
   */
  public final Object target;
  /**
   * Picks the case in onClick; it never changes after construction, so one instance always does
   * the same action.
   */
  public final int index;

  /**
   * Nothing checks here that the object suits the index, so a mismatch only shows up as a
   * ClassCastException on the first click.
   */
  public IndexedClickListener(Object object, int index) {
    this.index=index;
    this.target = object;
  }

  @Override
  public final void onClick(View v) {
    // Every case returns after it runs. Any index not listed, including a negative one, reaches
    // default, which treats target as a CustomEditText.
    switch (this.index){
      // Cases 0 to 2 hand both the target and the clicked view to a static method on the target's
      // own class.
      case 0:a_2.e((a_2) this.target,v);return;
      case 1:com.applovin.impl.a.a.b.a.c_2.a((com.applovin.impl.a.a.b.a.c_2) this.target,v);return;
      case 2:MaxNativeAdView.b((MaxNativeAd) this.target,v);return;
      case 3:
      {
        CheckBox checkBox=(CheckBox)this.target;
        int rounding=AffiliateFragment.NO_FLAGS;
        // Flips the target checkbox, so a click on a label or row bound to it acts like a tap on
        // the box.
        checkBox.setChecked(!checkBox.isChecked());
        return;
      }
      case 4:
      {
        final BanActivity banActivity=(BanActivity) target;
        final int rounding=BanActivity.DEFAULT_SECONDS;
        // Restarts the app at the splash screen in a new task. The activity can still serve as the
        // context after finish, because finish only schedules its teardown.
        final Intent intent=new Intent(banActivity, SplashScreen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        banActivity.finish();
        banActivity.startActivity(intent);
        return;
      }
      case 5:
      {
        ChangeAddressActivity changeAddressActivity=(ChangeAddressActivity) target;
        String address=changeAddressActivity.walletInput.getText().toString().trim();
        WithdrawalInfo coinInfo=changeAddressActivity.coinInfo;
        // When autoSelect is set, the address is never checked against a pattern and only a toast
        // appears.
        if(coinInfo.autoSelect){
          Toast.makeText(changeAddressActivity,"Unknown coin",Toast.LENGTH_LONG).show();
        }else{
          // The coin's caption is compiled as a regular expression, and a caption that is not
          // valid regex throws PatternSyntaxException. find() accepts a match anywhere in the
          // input, so unless the pattern is anchored, text around a valid address still passes.
          Matcher matcher=Pattern.compile(coinInfo.caption).matcher(address);
          if(matcher.find()){
            // A matching address must pass an identity check first; KindCallback kind 11 carries
            // the activity and the address for use after that check.
            new AlertDialogBuilder(changeAddressActivity, 0).showAuth("Verify identity to change wallet account",new KindCallback(11,changeAddressActivity,address),false);
          }else{
            String message;
            // An empty address gets its own prompt. Otherwise accountLevel 0, 1 and 2 pick a
            // coin-specific message and any other value gets the generic one.
            if(address.isEmpty()){
              message="Please enter your wallet address.";
            }else{
              int accountLevel = coinInfo.accountLevel;
              if(accountLevel==0){
                message="Invalid Nano account. Nano address starts with prefix 'nano_' or 'xrb_'.";
              }else if(accountLevel==1){
                message="Invalid Banano account. Banano address starts with prefix 'ban_'.";
              }else if(accountLevel==2){
                message = "Invalid Bitcoin address.";
              }else{
                message="Invalid address.";
              }
            }
            Toast.makeText(changeAddressActivity,message,Toast.LENGTH_LONG).show();
          }
        }
        return;
      }
      case 6:{
        ((DialogActivity2) target).showWithdrawalInfo();
        return;
      }
      case 7:
      {
        int rounding = ClaimAdFragment.FLAG_NONE;
        ((ClaimAdFragment)target).openHome();
        return;
      }
      case 8:{
        MainActivity mainActivity=(MainActivity)target;
        // The news screen opens only when there is cached text, but the notification button is
        // hidden in both cases.
        if(!mainActivity.cachedText.isEmpty()){
          Intent intent=new Intent(mainActivity.getApplicationContext(), NewsActivity.class);
          intent.putExtra("msg",mainActivity.cachedText);
          mainActivity.startActivity(intent);
        }
        mainActivity.notificationButton.setVisibility(View.GONE);
        return;
      }
      case 9:
      {
        final int rounding=NewsActivity.defaultValue;
        ((NewsActivity) target).finish();
      }
      return;
      case 10:
      {
        PromoCodeFragment promoCodeFragment=(PromoCodeFragment)target;
        // Only the trimmed length is checked here, so input made only of spaces counts as empty.
        if(promoCodeFragment.promoCodeInput.getText().toString().trim().length()==0){
          Toast.makeText(v.getContext(),"Please enter the promo code",Toast.LENGTH_SHORT).show();
        }else{
          // All whitespace is removed, including whitespace inside the code, so "AB 12" is sent as
          // "AB12".
          String code=promoCodeFragment.promoCodeInput.getText().toString().trim().replaceAll("\\s", "");
          char[] chars=code.toCharArray();
          boolean flag=true;
          // Only letters, digits and underscore are allowed. Character.isLetterOrDigit also
          // accepts non-ASCII letters such as "é", so those pass too.
          for(char c : chars){
            if(!Character.isLetterOrDigit(c)&&c!='_'){
              flag=false;
              break;
            }
          }
          if(!flag){
            Toast.makeText(v.getContext(),"Invalid code",Toast.LENGTH_SHORT).show();
          }else{
            // The layouts are swapped before the request goes out, and the reply is handled by
            // ServerResponseHandler kind 4, bound to this fragment.
            promoCodeFragment.containerLayout.setVisibility(View.VISIBLE);
            promoCodeFragment.emailLayout.setVisibility(View.GONE);
            final String body="type=promo&extra="+code;
            new ApiRequest("/send", body,3,new ServerResponseHandler(promoCodeFragment,4),0).execute(0);
          }
        }
      }
      return;
      case 11:{
        VerifyPhoneActivity verifyPhoneActivity=(VerifyPhoneActivity)target;
        // Unlike the other inputs this one is not trimmed, so a code of only spaces gets past the
        // empty check.
        String smsCode = verifyPhoneActivity.smsCodeInput.getText().toString();
        if (smsCode.isEmpty()) {
          Toast.makeText(verifyPhoneActivity,"Please enter the sms code",Toast.LENGTH_SHORT).show();
        }else{
          // The flag is set and the button is swapped for the progress view before verification
          // starts, so the activity can tell a typed code from one filled in for the user.
          verifyPhoneActivity.manualCodeEntry= true;
          verifyPhoneActivity.verifyCodeButton.setVisibility(View.GONE);
          verifyPhoneActivity.verifyCodeProgress.setVisibility(View.VISIBLE);
          App.instance.getPreferences().verifySmsCode(smsCode, verifyPhoneActivity);
        }
      }
      return;
      case 12:{
        final TextView textView=(TextView)target;
        final int rounding=WelcomeActivity.defaultCode;
        ((ClipboardManager)v.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("nano payment address", textView.getText()));
        Toast.makeText(v.getContext(),"Copied to clipboard",Toast.LENGTH_SHORT).show();
        return;
      }
      case 13:
      {
        final int rounding=WhatsNew.defaultValue;
        ((WhatsNew) target).finish();
        return;
      }
      case 14:
      {
        WithdrawFragment2 withdrawFragment2=(WithdrawFragment2)target;
        int amount=withdrawFragment2.selectedAmount;
        // A zero or negative selected amount does nothing, with no message shown.
        if(amount>0){
          BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(v.getContext(), R.style.BottomSheetDialog);
          bottomSheetDialog.setContentView(R.layout.bottom_dialog);
          bottomSheetDialog.setCanceledOnTouchOutside(true);
          ((TextView) bottomSheetDialog.findViewById(com.appsflyer.R.id.text)).setText(String.format(Locale.US,"Are you sure you want to contribute the value of %s nautri? This amount will be deducted from your balance.",withdrawFragment2.withdrawAmountText.getText().toString()));
          Button button=(Button) bottomSheetDialog.findViewById(R.id.positive);
          button.setOnClickListener(new ClickHandler2(withdrawFragment2,bottomSheetDialog,amount,1));
          button.setText("CONFIRM");
          TextView cancelView=(TextView) bottomSheetDialog.findViewById(R.id.negative);
          // The cancel button uses case 15 of this class, which only dismisses this sheet.
          cancelView.setOnClickListener(new IndexedClickListener(bottomSheetDialog,15));
          cancelView.setText("CANCEL");
          bottomSheetDialog.show();
        }
        return;
      }
      case 15:{
        final int rounding=WithdrawFragment2.DEFAULT_VALUE;
        ((BottomSheetDialog) target).dismiss();
        return;
      }
      case 16:
      {
        ((GiftCardOrderFragment) target).getActivity().getSupportFragmentManager().T();
        return;
      }
      case 17:{
        FaucetClaimViewHolder faucetClaimViewHolder=(FaucetClaimViewHolder)target;
        // The holder's state is updated before the request is sent. The body comes out as
        // "type=1&status=0&msg=", with an empty message field.
        faucetClaimViewHolder.updateResetState(2);
        Locale locale = Locale.US;
        String body="type=" + String.format(locale, "%d", 1) + "&status=" + String.format(locale, "%d", 0) + "&msg=";
        new ApiRequest("/updrewardedad", body,28,new ServerResponseHandler(faucetClaimViewHolder,18),0).execute(0);
        return;
      }
      case 18:{
        final int rounding=TipHolder.defaultIndex;
        ((View.OnClickListener)target).onClick(v);
        return;
      }
      case 19:{
        // Show the pools list in the main frame.
        FragmentManager fragmentManager=((PoolViewHolder) target).fragment.getActivity().getSupportFragmentManager();
        PoolsFragment poolsFragment=new PoolsFragment();
        // The transaction runs on the host activity's fragment manager, so the pools list replaces
        // whatever fills the activity's main frame.
        androidx.fragment.app.BackStackRecord transaction=new androidx.fragment.app.BackStackRecord(fragmentManager);
        transaction.i(R.id.frame_layout,poolsFragment,null);
        transaction.e(false);
        return;
      }
      case 20:
        {
          final int rounding=LeaderboardExtraFragment.DEFAULT_VALUE;
          final LeaderboardExtraFragment leaderboardExtraFragment=(LeaderboardExtraFragment)target;
          // Uri.parse does no validation. If no app can handle the resulting URI, startActivity
          // throws ActivityNotFoundException.
          leaderboardExtraFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(leaderboardExtraFragment.infoText)));
          return;
        }
      case 21:
        {
          final int base64=AdViewHolder.unusedFlag;
          final OfferwallsFragment fragment=((AdViewHolder)target).fragment;
          Intent intent=new Intent("android.intent.action.VIEW", Uri.parse("https://coinzilla.com/privacy-policy/"));
          fragment.startActivity(intent);
        }
        return;
        case 22:
        ((AdViewHolder)((AlertDialogBuilder)target).target).fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacypolicy.html")));
        return;
        case 23:
        ((AdViewHolder)((ServerResponseHandler)target).target).fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://app-site.example/privacypolicy.html")));
        return;
        case 24:{
          final int base64=AdViewHolder.unusedFlag;
          final App app=App.instance;
          // active is a flag on the single App instance, so SDK setup runs at most once per
          // process, and later clicks skip straight to the reward check.
          if(!app.active){
            // Set the AppLovin user identifier on first use.
          AppLovinInitializer appLovinInitializer=app.getDependencies();
          OfferwallsFragment offerwallsFragment=((AdViewHolder) target).fragment;
          boolean hasId=true;
          // If the fragment has no id, it falls back to the stored "id" preference. If that is
          // also empty, the user sees an error toast, a report is sent with the stored email, and
          // the identifier becomes null.
          if(offerwallsFragment.userId.isEmpty()){
              offerwallsFragment.userId=PreferencesStore.getInstance().getString("id","");
              if(offerwallsFragment.userId.isEmpty()){
                final String email=PreferencesStore.getInstance().getString("email","");
                hasId=false;
                Toast.makeText(offerwallsFragment.getActivity(),"An error has occurred that prevents the operation. If this problem repeats please contact us.",Toast.LENGTH_LONG).show();
                new ServerApi(2);
                ServerApi.sendErrorReport("id_empty,email:"+email);
              }
            }
            // A 36-character id with hyphens at positions 8, 13, 18 and 23, such as
            // "123e4567-e89b-12d3-a456-426614174000", is passed as it is. Any other non-empty id
            // goes through MainActivity's helper first, and a missing id yields null.
            final String userIdentifier=hasId ? offerwallsFragment.userId.length()==36 && offerwallsFragment.userId.charAt(8)=='-' && offerwallsFragment.userId.charAt(13)=='-' && offerwallsFragment.userId.charAt(18)=='-' && offerwallsFragment.userId.charAt(23)=='-'?offerwallsFragment.userId:MainActivity.obfuscateId(offerwallsFragment.userId): null;
            Context context=appLovinInitializer.context;
            AppLovinSdk.getInstance(context).setUserIdentifier(userIdentifier);
            // The age-restriction flag is always cleared at the same time as the identifier is
            // set.
            AppLovinPrivacySettings.setIsAgeRestrictedUser(false,context);
            // The flag is set even when the identifier was null, so a missing id is not tried
            // again later in the same process.
            App.instance.active=true;
          }
          OfferwallsFragment offerwallsFragment=((AdViewHolder)target).fragment;
          // The reward fetch depends only on rewardReady and runs whether or not the setup block
          // ran on this click.
          if(offerwallsFragment.rewardReady){
            offerwallsFragment.showLoading();
            new ServerActions(offerwallsFragment,1).fetchAdColony(false);
          }
        }
        return;
        case 25:{
          ClaimPoolFragment claimPoolFragment=(ClaimPoolFragment) target;
          // The progress bar appears before the request, which posts {"type":"claim_pool"} to
          // /data and returns its result to AlertDialogBuilder kind 26.
          claimPoolFragment.progressBar.setVisibility(View.VISIBLE);
          try{
            JSONObject payload=new JSONObject();
            payload.put("type", "claim_pool");
            new ApiRequest("/data", payload,42,new AlertDialogBuilder(claimPoolFragment,26),1).execute(0);
          }catch(JSONException ignored){}
          return;
        }
        case 26:{
          PoolsFragment poolsFragment=(PoolsFragment) target;
          int position=poolsFragment.layoutManager.T0();
          PoolItem pool=poolsFragment.adapter.getItem(position);
          // A locked pool only gets an OK dialog. An unlocked pool asks for confirmation, and
          // SharedClickListener kind 8 carries out the activation.
          if(pool.locked){
          AlertDialogBuilder alertDialogBuilder=new AlertDialogBuilder(poolsFragment.getActivity());
          alertDialogBuilder.setMessage(String.format(Locale.US, "This pool is locked. Complete the previous pool to gain access.", pool.name));
          alertDialogBuilder.setPositiveButton("OK",new ActionClickListener3(alertDialogBuilder,26));
          alertDialogBuilder.show();
          }else{
          AlertDialogBuilder alertDialogBuilder=new AlertDialogBuilder(poolsFragment.getActivity());
          alertDialogBuilder.setMessage(String.format(Locale.US, "Do you want to activate %s?", pool.name));
          alertDialogBuilder.setPositiveButton("Activate", new SharedClickListener(poolsFragment,pool,alertDialogBuilder,8));
          alertDialogBuilder.setNegativeButton("No",new ActionClickListener3(alertDialogBuilder,27));
          alertDialogBuilder.show();
          }
        }
          return;
      case 27:{
        NanoSwapState coinswapFragment=(NanoSwapState)target;
        final String url= coinswapFragment.urlInput.getText().toString().trim();
        if(url.length()<3){
          AlertDialogBuilder dialog=new AlertDialogBuilder(coinswapFragment.getActivity());
          dialog.setMessage("Invalid url");
          dialog.show();
        }else{
          boolean flag=true;
          if(!url.startsWith("http://")&&!url.startsWith("https://")){
            flag=false;
          }
          if(!flag){
            AlertDialogBuilder dialog=new AlertDialogBuilder(coinswapFragment.getActivity());
            dialog.setMessage("Invalid url");
            dialog.show();
          }else{
            // Load the image at the entered url.
            coinswapFragment.previewView.setVisibility(View.INVISIBLE);
            coinswapFragment.progressView.setVisibility(View.VISIBLE);
            ImageLoadState loadState=new ImageLoadState();
            Context context=coinswapFragment.getContext();
            KindCallback onLoaded=new KindCallback(20,coinswapFragment,url);
            // Default options are applied first and then the STANDARD load policy on top of them.
            ImageLoadOptions options=(ImageLoadOptions)((ImageLoadOptions)new ImageLoadOptions().withDefaults()).withPolicy(LoadPolicy.STANDARD);
            com.bumptech.glide.RequestBuilder request=com.bumptech.glide.Glide.get(context).c(context).k(ImageDimensions.class).D_2(options).load(url);
            // The request delivers its result into ImageLoadTarget, which holds the fresh load
            // state and the callback.
            request.H(new ImageLoadTarget(loadState,onLoaded), request);
          }
        }
      }
      return;
      case 28:{
        UsernameSettingsFragment usernameSettingsFragment=(UsernameSettingsFragment)target;
        String username=usernameSettingsFragment.usernameInput.getText().toString().trim();
        // Only one leading "@" is removed, so "@ab" becomes "ab" and fails the length check, while
        // "@@abc" becomes "@abc" and passes.
        if(username.startsWith("@")){
          username=username.substring(1);
        }
        if(username.length()<3){
          AlertDialogBuilder dialog=new AlertDialogBuilder(usernameSettingsFragment.getActivity());
          dialog.setMessage("Username must have at least 3 characters");
          dialog.show();
        }else{
          try{
            JSONObject payload=new JSONObject();
            payload.put("type", "updusername");
            payload.put("n", username);
            // The new name goes to /data as {"type":"updusername","n":name}, and the reply goes to
            // ServerResponseHandler kind 27.
            new ApiRequest("/data", payload,42,new ServerResponseHandler(usernameSettingsFragment,27),1).execute(0);
          }catch(JSONException ignored){}
        }
      }
      return;
      default:{
        CustomEditText customEditText=((CustomEditText) target);
        // Puts the cursor after the last character of the field's current text.
        customEditText.editText.setSelection(customEditText.editText.getText().length());
      }
    }
  }
}
