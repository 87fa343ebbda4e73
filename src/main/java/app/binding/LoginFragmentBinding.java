/*
 * Gives typed, named access to the views of the fragment_login layout, whose root is a ScrollView.
 * The inflate methods build the hierarchy from that layout and pass its root to bind; bind can
 * also be called on a root that already exists. bind looks up each required child by resource id
 * in a fixed order. Only when every lookup succeeds does it hand the views and the root to the
 * constructor, which just stores them in final fields. On the first lookup that returns null, bind
 * throws a NullPointerException naming that id, so a partly filled binding is never built. After
 * construction nothing is looked up again, and getRoot returns the stored root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dcloud.H5074A4C4.R;

/**
 * One instance is tied to one hierarchy. Because it implements ViewBinding, code that only knows
 * the interface can still reach the top view through getRoot. Every field is public and final and
 * is set once by the constructor, so a binding keeps pointing at the views found at bind time. If
 * the hierarchy is inflated again, a new binding has to be made.
 */
public final class LoginFragmentBinding implements ViewBinding {

  /**
   * The two CheckBox fields are bound from checkbox_login_rule and checkbox_sign_up_rule. Like
   * every field here, each keeps its view reachable for as long as the binding itself is
   * referenced.
   */
  @NonNull
  public final CheckBox checkboxLoginRule;

  @NonNull
  public final CheckBox checkboxSignUpRule;

  /**
   * The div fields are typed as plain View, so bind accepts any view class at these ids. Callers
   * only get View methods on them unless they cast.
   */
  @NonNull
  public final View divLoginEmail;

  @NonNull
  public final View divLoginPwd;

  @NonNull
  public final View divPassword3Password;

  @NonNull
  public final View divReset4Email;

  @NonNull
  public final View divReset5Pwd1;

  @NonNull
  public final View divReset5Pwd2;

  @NonNull
  public final View divReset6Email;

  @NonNull
  public final View divReset9Email;

  @NonNull
  public final View divSignUp2Verification;

  @NonNull
  public final View divSignUpEmail1;

  @NonNull
  public final View divSignUpPwd1;

  /**
   * The EditText fields rely on the view at each id really being an EditText. A different class at
   * edittext_login_email would fail with ClassCastException inside bind, not here.
   */
  @NonNull
  public final EditText editLoginEmail;

  @NonNull
  public final EditText editLoginPwd;

  @NonNull
  public final EditText editPassword3Password;

  @NonNull
  public final EditText editReset4Email;

  @NonNull
  public final EditText editReset5Pwd1;

  @NonNull
  public final EditText editReset5Pwd2;

  @NonNull
  public final EditText editReset6Email;

  @NonNull
  public final EditText editSignUp2Verification;

  @NonNull
  public final EditText editSignUpEmail1;

  @NonNull
  public final EditText editSignUpUsername1;

  @NonNull
  public final ImageView imageEditArrow8;

  @NonNull
  public final ImageView imageEditHead8;

  @NonNull
  public final ImageView imageLoginEye;

  @NonNull
  public final ImageView imageLoginLogo;

  @NonNull
  public final ImageView imagePassword3Eye;

  @NonNull
  public final ImageView imageSignUpLogo1;

  @NonNull
  public final ImageView imageSuccess7Logo;

  /**
   * These fields refer to containers. Views held in other fields may be nested inside them, but
   * the binding records no nesting, so the parent of any bound view is defined only by the layout.
   */
  @NonNull
  public final ConstraintLayout layoutEdit8;

  @NonNull
  public final ConstraintLayout layoutLogin;

  @NonNull
  public final ConstraintLayout layoutPassword3;

  @NonNull
  public final ConstraintLayout layoutReset4;

  @NonNull
  public final ConstraintLayout layoutReset5;

  @NonNull
  public final ConstraintLayout layoutReset6;

  @NonNull
  public final ConstraintLayout layoutReset9;

  @NonNull
  public final ConstraintLayout layoutSignUp1;

  @NonNull
  public final ConstraintLayout layoutSignUp2;

  @NonNull
  public final ConstraintLayout layoutSuccess7;

  /**
   * This is the only field not found by id. It is the very rootView passed to bind, cast to
   * ScrollView, and it is what getRoot returns.
   */
  @NonNull
  public final ScrollView scrollRoot;

  @NonNull
  public final TextView textEditPre8;

  /**
   * Field names do not always match their id spelling. This field is filled from
   * R.id.tv_login_froget, so the id behind each field has to be read from bind rather than
   * inferred from the field name.
   */
  @NonNull
  public final TextView textLoginForget;

  @NonNull
  public final TextView textLoginLogin;

  @NonNull
  public final TextView textLoginLogo;

  @NonNull
  public final TextView textLoginRule;

  @NonNull
  public final TextView textLoginSignUp;

  @NonNull
  public final TextView textPassword3SignUp;

  @NonNull
  public final TextView textPassword3Tip;

  @NonNull
  public final TextView textPassword3Title;

  @NonNull
  public final TextView textReset4Next;

  @NonNull
  public final TextView textReset4Title;

  @NonNull
  public final TextView textReset5Submit;

  @NonNull
  public final TextView textReset5Tip;

  @NonNull
  public final TextView textReset5Tip2;

  @NonNull
  public final TextView textReset5Title;

  @NonNull
  public final TextView textReset6Email;

  @NonNull
  public final TextView textReset6Next;

  @NonNull
  public final TextView textReset6NoReceived;

  @NonNull
  public final TextView textReset6Resend;

  @NonNull
  public final TextView textReset6Title;

  @NonNull
  public final TextView textReset9Email;

  @NonNull
  public final TextView textReset9Next;

  @NonNull
  public final TextView textSignNoReceived2;

  @NonNull
  public final TextView textSignUp2Email;

  @NonNull
  public final TextView textSignUp2Title;

  @NonNull
  public final TextView textSignUpAmount1;

  @NonNull
  public final TextView textSignUpLogo1;

  @NonNull
  public final TextView textSignUpNext2;

  @NonNull
  public final TextView textSignUpPolicy1;

  @NonNull
  public final TextView textSignUpResend2;

  @NonNull
  public final TextView textSignUpSignUp1;

  @NonNull
  public final TextView textSuccess7Content;

  @NonNull
  public final TextView textSuccess7Next;

  @NonNull
  public final TextView textSuccess7Title;

  public LoginFragmentBinding(@NonNull ScrollView rootView,
      @NonNull CheckBox checkboxLoginRule, @NonNull CheckBox checkboxSignUpRule,
      @NonNull View divLoginEmail, @NonNull View divLoginPwd, @NonNull View divPassword3Password,
      @NonNull View divReset4Email, @NonNull View divReset5Pwd1, @NonNull View divReset5Pwd2,
      @NonNull View divReset6Email, @NonNull View divReset9Email,
      @NonNull View divSignUp2Verification, @NonNull View divSignUpEmail1,
      @NonNull View divSignUpPwd1, @NonNull EditText editLoginEmail, @NonNull EditText editLoginPwd,
      @NonNull EditText editPassword3Password, @NonNull EditText editReset4Email,
      @NonNull EditText editReset5Pwd1, @NonNull EditText editReset5Pwd2,
      @NonNull EditText editReset6Email, @NonNull EditText editSignUp2Verification,
      @NonNull EditText editSignUpEmail1, @NonNull EditText editSignUpUsername1,
      @NonNull ImageView imageEditArrow8, @NonNull ImageView imageEditHead8,
      @NonNull ImageView imageLoginEye, @NonNull ImageView imageLoginLogo,
      @NonNull ImageView imagePassword3Eye, @NonNull ImageView imageSignUpLogo1,
      @NonNull ImageView imageSuccess7Logo, @NonNull ConstraintLayout layoutEdit8,
      @NonNull ConstraintLayout layoutLogin, @NonNull ConstraintLayout layoutPassword3,
      @NonNull ConstraintLayout layoutReset4, @NonNull ConstraintLayout layoutReset5,
      @NonNull ConstraintLayout layoutReset6, @NonNull ConstraintLayout layoutReset9,
      @NonNull ConstraintLayout layoutSignUp1, @NonNull ConstraintLayout layoutSignUp2,
      @NonNull ConstraintLayout layoutSuccess7, @NonNull TextView textEditPre8,
      @NonNull TextView textLoginForget, @NonNull TextView textLoginLogin,
      @NonNull TextView textLoginLogo, @NonNull TextView textLoginRule,
      @NonNull TextView textLoginSignUp, @NonNull TextView textPassword3SignUp,
      @NonNull TextView textPassword3Tip, @NonNull TextView textPassword3Title,
      @NonNull TextView textReset4Next, @NonNull TextView textReset4Title,
      @NonNull TextView textReset5Submit, @NonNull TextView textReset5Tip,
      @NonNull TextView textReset5Tip2, @NonNull TextView textReset5Title,
      @NonNull TextView textReset6Email, @NonNull TextView textReset6Next,
      @NonNull TextView textReset6NoReceived, @NonNull TextView textReset6Resend,
      @NonNull TextView textReset6Title, @NonNull TextView textReset9Email,
      @NonNull TextView textReset9Next, @NonNull TextView textSignNoReceived2,
      @NonNull TextView textSignUp2Email, @NonNull TextView textSignUp2Title,
      @NonNull TextView textSignUpAmount1, @NonNull TextView textSignUpLogo1,
      @NonNull TextView textSignUpNext2, @NonNull TextView textSignUpPolicy1,
      @NonNull TextView textSignUpResend2, @NonNull TextView textSignUpSignUp1,
      @NonNull TextView textSuccess7Content, @NonNull TextView textSuccess7Next,
      @NonNull TextView textSuccess7Title) {
    // The root arrives as rootView but is kept in scrollRoot; there is no field named rootView.
    this.scrollRoot = rootView;
    this.checkboxLoginRule = checkboxLoginRule;
    this.checkboxSignUpRule = checkboxSignUpRule;
    this.divLoginEmail = divLoginEmail;
    this.divLoginPwd = divLoginPwd;
    this.divPassword3Password = divPassword3Password;
    this.divReset4Email = divReset4Email;
    this.divReset5Pwd1 = divReset5Pwd1;
    this.divReset5Pwd2 = divReset5Pwd2;
    this.divReset6Email = divReset6Email;
    this.divReset9Email = divReset9Email;
    this.divSignUp2Verification = divSignUp2Verification;
    this.divSignUpEmail1 = divSignUpEmail1;
    this.divSignUpPwd1 = divSignUpPwd1;
    this.editLoginEmail = editLoginEmail;
    this.editLoginPwd = editLoginPwd;
    this.editPassword3Password = editPassword3Password;
    this.editReset4Email = editReset4Email;
    this.editReset5Pwd1 = editReset5Pwd1;
    this.editReset5Pwd2 = editReset5Pwd2;
    this.editReset6Email = editReset6Email;
    this.editSignUp2Verification = editSignUp2Verification;
    this.editSignUpEmail1 = editSignUpEmail1;
    this.editSignUpUsername1 = editSignUpUsername1;
    this.imageEditArrow8 = imageEditArrow8;
    this.imageEditHead8 = imageEditHead8;
    this.imageLoginEye = imageLoginEye;
    this.imageLoginLogo = imageLoginLogo;
    this.imagePassword3Eye = imagePassword3Eye;
    this.imageSignUpLogo1 = imageSignUpLogo1;
    this.imageSuccess7Logo = imageSuccess7Logo;
    this.layoutEdit8 = layoutEdit8;
    this.layoutLogin = layoutLogin;
    this.layoutPassword3 = layoutPassword3;
    this.layoutReset4 = layoutReset4;
    this.layoutReset5 = layoutReset5;
    this.layoutReset6 = layoutReset6;
    this.layoutReset9 = layoutReset9;
    this.layoutSignUp1 = layoutSignUp1;
    this.layoutSignUp2 = layoutSignUp2;
    this.layoutSuccess7 = layoutSuccess7;
    this.textEditPre8 = textEditPre8;
    this.textLoginForget = textLoginForget;
    this.textLoginLogin = textLoginLogin;
    this.textLoginLogo = textLoginLogo;
    this.textLoginRule = textLoginRule;
    this.textLoginSignUp = textLoginSignUp;
    this.textPassword3SignUp = textPassword3SignUp;
    this.textPassword3Tip = textPassword3Tip;
    this.textPassword3Title = textPassword3Title;
    this.textReset4Next = textReset4Next;
    this.textReset4Title = textReset4Title;
    this.textReset5Submit = textReset5Submit;
    this.textReset5Tip = textReset5Tip;
    this.textReset5Tip2 = textReset5Tip2;
    this.textReset5Title = textReset5Title;
    this.textReset6Email = textReset6Email;
    this.textReset6Next = textReset6Next;
    this.textReset6NoReceived = textReset6NoReceived;
    this.textReset6Resend = textReset6Resend;
    this.textReset6Title = textReset6Title;
    this.textReset9Email = textReset9Email;
    this.textReset9Next = textReset9Next;
    this.textSignNoReceived2 = textSignNoReceived2;
    this.textSignUp2Email = textSignUp2Email;
    this.textSignUp2Title = textSignUp2Title;
    this.textSignUpAmount1 = textSignUpAmount1;
    this.textSignUpLogo1 = textSignUpLogo1;
    this.textSignUpNext2 = textSignUpNext2;
    this.textSignUpPolicy1 = textSignUpPolicy1;
    this.textSignUpResend2 = textSignUpResend2;
    this.textSignUpSignUp1 = textSignUpSignUp1;
    this.textSuccess7Content = textSuccess7Content;
    this.textSuccess7Next = textSuccess7Next;
    // No validation or other work follows the assignments, so building a binding is cheap once
    // bind has found every view.
    this.textSuccess7Title = textSuccess7Title;
  }

  /**
   * Returns the top of the inflated hierarchy. Adding it to a parent or removing it from one is
   * left to whoever called inflate or bind.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // This is the same object that bind received. For inflate, that means the layout's own top
    // view, never the container, even when attachToRoot was true.
    return scrollRoot;
  }

  /**
   * Passes no parent. LayoutInflater then has no parent to build layout params from, so the layout
   * params set on the root element of fragment_login are not applied. Whoever adds the returned
   * root to a parent later supplies them through addView.
   */
  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // LayoutInflater is always told not to attach, so it returns the layout's root rather than the
    // container, and bind gets the ScrollView it casts. When container is non-null it still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_login, container, false);
    // Attaching is done by hand when asked. With attachToRoot true, container must be non-null,
    // otherwise addView throws a NullPointerException.
    if (attachToRoot) {
      container.addView(root);
    }
    // bind runs after addView. If a required view is missing, the root has already been added to
    // container when the exception leaves this method, and no binding is returned.
    return bind(root);
  }

  /**
   * Turns an existing root into a binding. It does not inflate anything and does not change the
   * hierarchy.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first view that is not found and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the code after it, skipping
    // the return. The success path returns from inside the block, so the lines after it run only
    // on failure. id always holds the last id tried, which is the missing one.
    missingId: {
      id = R.id.checkbox_login_rule;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. A rootView that is not a ViewGroup, or that has no children, finds nothing; this
      // first lookup then fails and the error names checkbox_login_rule.
      CheckBox checkboxLoginRule = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLoginRule == null) {
        break missingId;
      }

      id = R.id.checkbox_sign_up_rule;
      CheckBox checkboxSignUpRule = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSignUpRule == null) {
        break missingId;
      }

      // Lookups typed as View accept any view class, so for the div ids only absence can make bind
      // fail, never the wrong type.
      id = R.id.div_login_email;
      View divLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (divLoginEmail == null) {
        break missingId;
      }

      id = R.id.div_login_pwd;
      View divLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (divLoginPwd == null) {
        break missingId;
      }

      id = R.id.div_password_3_password;
      View divPassword3Password = ViewBindings.findChildViewById(rootView, id);
      if (divPassword3Password == null) {
        break missingId;
      }

      id = R.id.div_reset_4_email;
      View divReset4Email = ViewBindings.findChildViewById(rootView, id);
      if (divReset4Email == null) {
        break missingId;
      }

      id = R.id.div_reset_5_pwd_1;
      View divReset5Pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (divReset5Pwd1 == null) {
        break missingId;
      }

      id = R.id.div_reset_5_pwd_2;
      View divReset5Pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (divReset5Pwd2 == null) {
        break missingId;
      }

      id = R.id.div_reset_6_email;
      View divReset6Email = ViewBindings.findChildViewById(rootView, id);
      if (divReset6Email == null) {
        break missingId;
      }

      id = R.id.div_reset_9_email;
      View divReset9Email = ViewBindings.findChildViewById(rootView, id);
      if (divReset9Email == null) {
        break missingId;
      }

      id = R.id.div_sign_up_2_verification;
      View divSignUp2Verification = ViewBindings.findChildViewById(rootView, id);
      if (divSignUp2Verification == null) {
        break missingId;
      }

      id = R.id.div_sign_up_email_1;
      View divSignUpEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (divSignUpEmail1 == null) {
        break missingId;
      }

      id = R.id.div_sign_up_pwd_1;
      View divSignUpPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (divSignUpPwd1 == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type when it is assigned. If
      // edittext_login_email held some other class, a ClassCastException would escape here instead
      // of the missing-view message, and bind does not catch it.
      id = R.id.edittext_login_email;
      EditText editLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (editLoginEmail == null) {
        break missingId;
      }

      id = R.id.edittext_login_pwd;
      EditText editLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (editLoginPwd == null) {
        break missingId;
      }

      id = R.id.edittext_password_3_password;
      EditText editPassword3Password = ViewBindings.findChildViewById(rootView, id);
      if (editPassword3Password == null) {
        break missingId;
      }

      id = R.id.edittext_reset_4_email;
      EditText editReset4Email = ViewBindings.findChildViewById(rootView, id);
      if (editReset4Email == null) {
        break missingId;
      }

      id = R.id.edittext_reset_5_pwd_1;
      EditText editReset5Pwd1 = ViewBindings.findChildViewById(rootView, id);
      if (editReset5Pwd1 == null) {
        break missingId;
      }

      id = R.id.edittext_reset_5_pwd_2;
      EditText editReset5Pwd2 = ViewBindings.findChildViewById(rootView, id);
      if (editReset5Pwd2 == null) {
        break missingId;
      }

      id = R.id.edittext_reset_6_email;
      EditText editReset6Email = ViewBindings.findChildViewById(rootView, id);
      if (editReset6Email == null) {
        break missingId;
      }

      id = R.id.edittext_sign_up_2_verification;
      EditText editSignUp2Verification = ViewBindings.findChildViewById(rootView, id);
      if (editSignUp2Verification == null) {
        break missingId;
      }

      id = R.id.edittext_sign_up_email_1;
      EditText editSignUpEmail1 = ViewBindings.findChildViewById(rootView, id);
      if (editSignUpEmail1 == null) {
        break missingId;
      }

      id = R.id.edittext_sign_up_username_1;
      EditText editSignUpUsername1 = ViewBindings.findChildViewById(rootView, id);
      if (editSignUpUsername1 == null) {
        break missingId;
      }

      id = R.id.iv_edit_arrow_8;
      ImageView imageEditArrow8 = ViewBindings.findChildViewById(rootView, id);
      if (imageEditArrow8 == null) {
        break missingId;
      }

      id = R.id.iv_edit_head_8;
      ImageView imageEditHead8 = ViewBindings.findChildViewById(rootView, id);
      if (imageEditHead8 == null) {
        break missingId;
      }

      id = R.id.iv_login_eye;
      ImageView imageLoginEye = ViewBindings.findChildViewById(rootView, id);
      if (imageLoginEye == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView imageLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLoginLogo == null) {
        break missingId;
      }

      id = R.id.iv_password_3_eye;
      ImageView imagePassword3Eye = ViewBindings.findChildViewById(rootView, id);
      if (imagePassword3Eye == null) {
        break missingId;
      }

      id = R.id.iv_sign_up_logo_1;
      ImageView imageSignUpLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (imageSignUpLogo1 == null) {
        break missingId;
      }

      id = R.id.iv_success_7_logo;
      ImageView imageSuccess7Logo = ViewBindings.findChildViewById(rootView, id);
      if (imageSuccess7Logo == null) {
        break missingId;
      }

      // Each lookup walks the tree again from rootView. A view nested inside layout_edit_8 is
      // therefore still found by its own id, whatever order the containers are looked up in.
      id = R.id.layout_edit_8;
      ConstraintLayout layoutEdit8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutEdit8 == null) {
        break missingId;
      }

      id = R.id.layout_login;
      ConstraintLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_password_3;
      ConstraintLayout layoutPassword3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword3 == null) {
        break missingId;
      }

      id = R.id.layout_reset_4;
      ConstraintLayout layoutReset4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset4 == null) {
        break missingId;
      }

      id = R.id.layout_reset_5;
      ConstraintLayout layoutReset5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset5 == null) {
        break missingId;
      }

      id = R.id.layout_reset_6;
      ConstraintLayout layoutReset6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset6 == null) {
        break missingId;
      }

      id = R.id.layout_reset_9;
      ConstraintLayout layoutReset9 = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset9 == null) {
        break missingId;
      }

      id = R.id.layout_sign_up_1;
      ConstraintLayout layoutSignUp1 = ViewBindings.findChildViewById(rootView, id);
      // Order matters only for error reporting. If both layout_sign_up_1 and tv_success_7_title
      // were absent, the loop stops here and only layout_sign_up_1 is named; the second absence
      // shows up after the first is fixed.
      if (layoutSignUp1 == null) {
        break missingId;
      }

      id = R.id.layout_sign_up_2;
      ConstraintLayout layoutSignUp2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSignUp2 == null) {
        break missingId;
      }

      id = R.id.layout_success_7;
      ConstraintLayout layoutSuccess7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess7 == null) {
        break missingId;
      }

      id = R.id.tv_edit_pre_8;
      TextView textEditPre8 = ViewBindings.findChildViewById(rootView, id);
      if (textEditPre8 == null) {
        break missingId;
      }

      // The id is spelled tv_login_froget and the field textLoginForget. Renaming the id in the
      // layout means changing this line, and the field keeps its own name unless it is changed
      // separately.
      id = R.id.tv_login_froget;
      TextView textLoginForget = ViewBindings.findChildViewById(rootView, id);
      if (textLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_login;
      TextView textLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLoginLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_logo;
      TextView textLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (textLoginLogo == null) {
        break missingId;
      }

      id = R.id.tv_login_rule;
      TextView textLoginRule = ViewBindings.findChildViewById(rootView, id);
      if (textLoginRule == null) {
        break missingId;
      }

      id = R.id.tv_login_sign_up;
      TextView textLoginSignUp = ViewBindings.findChildViewById(rootView, id);
      if (textLoginSignUp == null) {
        break missingId;
      }

      id = R.id.tv_password_3_sign_up;
      TextView textPassword3SignUp = ViewBindings.findChildViewById(rootView, id);
      if (textPassword3SignUp == null) {
        break missingId;
      }

      id = R.id.tv_password_3_tip;
      TextView textPassword3Tip = ViewBindings.findChildViewById(rootView, id);
      if (textPassword3Tip == null) {
        break missingId;
      }

      id = R.id.tv_password_3_title;
      TextView textPassword3Title = ViewBindings.findChildViewById(rootView, id);
      if (textPassword3Title == null) {
        break missingId;
      }

      id = R.id.tv_reset_4_next;
      TextView textReset4Next = ViewBindings.findChildViewById(rootView, id);
      if (textReset4Next == null) {
        break missingId;
      }

      id = R.id.tv_reset_4_title;
      TextView textReset4Title = ViewBindings.findChildViewById(rootView, id);
      if (textReset4Title == null) {
        break missingId;
      }

      id = R.id.tv_reset_5_submit;
      TextView textReset5Submit = ViewBindings.findChildViewById(rootView, id);
      if (textReset5Submit == null) {
        break missingId;
      }

      id = R.id.tv_reset_5_tip;
      TextView textReset5Tip = ViewBindings.findChildViewById(rootView, id);
      if (textReset5Tip == null) {
        break missingId;
      }

      // Ids with separated digits map to fields with joined digits, so tv_reset_5_tip_2 fills
      // textReset5Tip2. The mapping is written out by hand on each of these lines, not derived
      // from the names.
      id = R.id.tv_reset_5_tip_2;
      TextView textReset5Tip2 = ViewBindings.findChildViewById(rootView, id);
      if (textReset5Tip2 == null) {
        break missingId;
      }

      id = R.id.tv_reset_5_title;
      TextView textReset5Title = ViewBindings.findChildViewById(rootView, id);
      if (textReset5Title == null) {
        break missingId;
      }

      id = R.id.tv_reset_6_email;
      TextView textReset6Email = ViewBindings.findChildViewById(rootView, id);
      if (textReset6Email == null) {
        break missingId;
      }

      id = R.id.tv_reset_6_next;
      TextView textReset6Next = ViewBindings.findChildViewById(rootView, id);
      if (textReset6Next == null) {
        break missingId;
      }

      id = R.id.tv_reset_6_no_received;
      TextView textReset6NoReceived = ViewBindings.findChildViewById(rootView, id);
      if (textReset6NoReceived == null) {
        break missingId;
      }

      id = R.id.tv_reset_6_resend;
      TextView textReset6Resend = ViewBindings.findChildViewById(rootView, id);
      if (textReset6Resend == null) {
        break missingId;
      }

      id = R.id.tv_reset_6_title;
      TextView textReset6Title = ViewBindings.findChildViewById(rootView, id);
      if (textReset6Title == null) {
        break missingId;
      }

      id = R.id.tv_reset_9_email;
      TextView textReset9Email = ViewBindings.findChildViewById(rootView, id);
      if (textReset9Email == null) {
        break missingId;
      }

      id = R.id.tv_reset_9_next;
      TextView textReset9Next = ViewBindings.findChildViewById(rootView, id);
      if (textReset9Next == null) {
        break missingId;
      }

      // This id has no "up" in it, so its field is textSignNoReceived2 rather than a textSignUp
      // name. Searching the fields for SignUp will miss it.
      id = R.id.tv_sign_no_received_2;
      TextView textSignNoReceived2 = ViewBindings.findChildViewById(rootView, id);
      if (textSignNoReceived2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_2_email;
      TextView textSignUp2Email = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp2Email == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_2_title;
      TextView textSignUp2Title = ViewBindings.findChildViewById(rootView, id);
      if (textSignUp2Title == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_amount_1;
      TextView textSignUpAmount1 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpAmount1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_logo_1;
      TextView textSignUpLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpLogo1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_next_2;
      TextView textSignUpNext2 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpNext2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_policy_1;
      TextView textSignUpPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpPolicy1 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_resend_2;
      TextView textSignUpResend2 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpResend2 == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_sign_up_1;
      TextView textSignUpSignUp1 = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpSignUp1 == null) {
        break missingId;
      }

      id = R.id.tv_success_7_content;
      TextView textSuccess7Content = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess7Content == null) {
        break missingId;
      }

      id = R.id.tv_success_7_next;
      TextView textSuccess7Next = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess7Next == null) {
        break missingId;
      }

      // This is the last lookup. Getting past this check means every required view was found.
      id = R.id.tv_success_7_title;
      TextView textSuccess7Title = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess7Title == null) {
        break missingId;
      }

      // The cast to ScrollView comes only after all lookups succeed. A root of another class that
      // still holds every child throws ClassCastException here rather than the missing-view
      // exception. This argument list must mirror the constructor's parameter order one for one.
      return new LoginFragmentBinding((ScrollView) rootView, checkboxLoginRule, checkboxSignUpRule,
          divLoginEmail, divLoginPwd, divPassword3Password, divReset4Email, divReset5Pwd1,
          divReset5Pwd2, divReset6Email, divReset9Email, divSignUp2Verification, divSignUpEmail1,
          divSignUpPwd1, editLoginEmail, editLoginPwd, editPassword3Password, editReset4Email,
          editReset5Pwd1, editReset5Pwd2, editReset6Email, editSignUp2Verification,
          editSignUpEmail1, editSignUpUsername1, imageEditArrow8, imageEditHead8, imageLoginEye,
          imageLoginLogo, imagePassword3Eye, imageSignUpLogo1, imageSuccess7Logo, layoutEdit8,
          layoutLogin, layoutPassword3, layoutReset4, layoutReset5, layoutReset6, layoutReset9,
          layoutSignUp1, layoutSignUp2, layoutSuccess7, textEditPre8, textLoginForget,
          textLoginLogin, textLoginLogo, textLoginRule, textLoginSignUp, textPassword3SignUp,
          textPassword3Tip, textPassword3Title, textReset4Next, textReset4Title, textReset5Submit,
          textReset5Tip, textReset5Tip2, textReset5Title, textReset6Email, textReset6Next,
          textReset6NoReceived, textReset6Resend, textReset6Title, textReset9Email, textReset9Next,
          textSignNoReceived2, textSignUp2Email, textSignUp2Title, textSignUpAmount1,
          textSignUpLogo1, textSignUpNext2, textSignUpPolicy1, textSignUpResend2, textSignUpSignUp1,
          textSuccess7Content, textSuccess7Next, textSuccess7Title);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    // getResourceName turns the number into a readable name. For example, if only layout_reset_9
    // were absent, the lookups up to layout_reset_6 succeed, id becomes R.id.layout_reset_9, and
    // the name has the form package:id/layout_reset_9.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding exists when this is thrown, because the constructor was never reached. The views
    // found before the missing one are dropped, and the caller gets a NullPointerException whose
    // message carries the missing id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
