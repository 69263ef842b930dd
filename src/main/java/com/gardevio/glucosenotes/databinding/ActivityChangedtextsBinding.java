/*
 * Wraps the views of the activity_changedtexts layout so a screen can reach each one through a
 * typed final field instead of repeated id lookups. Callers use inflate, which builds the view
 * tree from the layout resource, or bind, when the tree already exists; both paths end in bind.
 * bind looks up every required view under the root in a fixed order and hands them all to the
 * private constructor at once. The resulting object holds only references to those views and keeps
 * no other state, so it stays usable as long as the view tree it was bound to. A layout that lacks
 * any of the looked-up ids makes bind throw, so a caller never gets a partly filled binding.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

/**
 * Implements ViewBinding so generic code can call getRoot() without knowing this concrete type.
 * Every field is final and set once in the constructor, so a binding always points at one tree for
 * its whole life.
 */
public final class ActivityChangedtextsBinding implements ViewBinding {
  /**
   * The layout's top view, handed back by getRoot; bind casts the view it receives to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds only the reference found under R.id.ad_view_container; nothing in this class adds
   * children to it or changes it.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * Nesting in the layout does not matter to any of these fields, because bind searches the whole
   * tree under the root for each id rather than only its direct children.
   */
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final AppCompatTextView infotext;

  /**
   * The insulin fields come in sets that share a stem: a plain text view named by the stem alone,
   * one ending in sign, and an editable one ending in value. The set for two uses insulintwotext
   * for its plain text view.
   */
  @NonNull
  public final AppCompatTextView insulineight;

  @NonNull
  public final AppCompatTextView insulineightsign;

  /**
   * Typed AppCompatEditText, unlike the text views beside it, so this is the field that holds
   * typed input; reading or setting its text acts directly on the live view in the tree.
   */
  @NonNull
  public final AppCompatEditText insulineightvalue;

  @NonNull
  public final AppCompatTextView insulineleven;

  @NonNull
  public final AppCompatTextView insulinelevensign;

  @NonNull
  public final AppCompatEditText insulinelevenvalue;

  @NonNull
  public final AppCompatTextView insulinfifteen;

  @NonNull
  public final AppCompatTextView insulinfifteensign;

  @NonNull
  public final AppCompatEditText insulinfifteenvalue;

  @NonNull
  public final AppCompatTextView insulinfive;

  @NonNull
  public final AppCompatTextView insulinfivesign;

  @NonNull
  public final AppCompatEditText insulinfivevalue;

  @NonNull
  public final AppCompatTextView insulinfour;

  @NonNull
  public final AppCompatTextView insulinfoursign;

  @NonNull
  public final AppCompatTextView insulinfourteen;

  @NonNull
  public final AppCompatTextView insulinfourteensign;

  @NonNull
  public final AppCompatEditText insulinfourteenvalue;

  @NonNull
  public final AppCompatEditText insulinfourvalue;

  @NonNull
  public final AppCompatTextView insulinnine;

  @NonNull
  public final AppCompatTextView insulinninesign;

  @NonNull
  public final AppCompatEditText insulinninevalue;

  @NonNull
  public final AppCompatTextView insulinseven;

  @NonNull
  public final AppCompatTextView insulinsevensign;

  @NonNull
  public final AppCompatTextView insulinseventeen;

  @NonNull
  public final AppCompatTextView insulinseventeensign;

  @NonNull
  public final AppCompatEditText insulinseventeenvalue;

  @NonNull
  public final AppCompatEditText insulinsevenvalue;

  /**
   * Looked up by the id R.id.insulinsisteen, so code that wants the plain text view beside
   * insulinsixteensign and insulinsixteenvalue must use this exact spelling.
   */
  @NonNull
  public final AppCompatTextView insulinsisteen;

  @NonNull
  public final AppCompatTextView insulinsix;

  @NonNull
  public final AppCompatTextView insulinsixsign;

  @NonNull
  public final AppCompatTextView insulinsixteensign;

  @NonNull
  public final AppCompatEditText insulinsixteenvalue;

  @NonNull
  public final AppCompatEditText insulinsixvalue;

  @NonNull
  public final AppCompatTextView insulinten;

  @NonNull
  public final AppCompatTextView insulintensign;

  @NonNull
  public final AppCompatEditText insulintenvalue;

  @NonNull
  public final AppCompatTextView insulinthirteen;

  @NonNull
  public final AppCompatTextView insulinthirteensign;

  @NonNull
  public final AppCompatEditText insulinthirteenvalue;

  @NonNull
  public final AppCompatTextView insulinthree;

  @NonNull
  public final AppCompatTextView insulinthreesign;

  @NonNull
  public final AppCompatEditText insulinthreevalue;

  @NonNull
  public final AppCompatTextView insulintwelve;

  @NonNull
  public final AppCompatTextView insulintwelvesign;

  @NonNull
  public final AppCompatEditText insulintwelvevalue;

  @NonNull
  public final AppCompatTextView insulintwosign;

  @NonNull
  public final AppCompatTextView insulintwotext;

  @NonNull
  public final AppCompatEditText insulintwovalue;

  /**
   * A plain Button rather than an AppCompat type. The declared type must be compatible with the
   * view the layout actually has, or bind fails with a ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final Button savebutton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The androidx.appcompat Toolbar, as imported, not the platform class. It is the last view bind
   * looks up, so it is only reached after every other lookup has succeeded.
   */
  @NonNull
  public final Toolbar toolbar;

  private ActivityChangedtextsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull LinearLayout buttons, @NonNull AppCompatTextView infotext,
      @NonNull AppCompatTextView insulineight, @NonNull AppCompatTextView insulineightsign,
      @NonNull AppCompatEditText insulineightvalue, @NonNull AppCompatTextView insulineleven,
      @NonNull AppCompatTextView insulinelevensign, @NonNull AppCompatEditText insulinelevenvalue,
      @NonNull AppCompatTextView insulinfifteen, @NonNull AppCompatTextView insulinfifteensign,
      @NonNull AppCompatEditText insulinfifteenvalue, @NonNull AppCompatTextView insulinfive,
      @NonNull AppCompatTextView insulinfivesign, @NonNull AppCompatEditText insulinfivevalue,
      @NonNull AppCompatTextView insulinfour, @NonNull AppCompatTextView insulinfoursign,
      @NonNull AppCompatTextView insulinfourteen, @NonNull AppCompatTextView insulinfourteensign,
      @NonNull AppCompatEditText insulinfourteenvalue, @NonNull AppCompatEditText insulinfourvalue,
      @NonNull AppCompatTextView insulinnine, @NonNull AppCompatTextView insulinninesign,
      @NonNull AppCompatEditText insulinninevalue, @NonNull AppCompatTextView insulinseven,
      @NonNull AppCompatTextView insulinsevensign, @NonNull AppCompatTextView insulinseventeen,
      @NonNull AppCompatTextView insulinseventeensign,
      @NonNull AppCompatEditText insulinseventeenvalue, @NonNull AppCompatEditText insulinsevenvalue,
      @NonNull AppCompatTextView insulinsisteen, @NonNull AppCompatTextView insulinsix,
      @NonNull AppCompatTextView insulinsixsign, @NonNull AppCompatTextView insulinsixteensign,
      @NonNull AppCompatEditText insulinsixteenvalue, @NonNull AppCompatEditText insulinsixvalue,
      @NonNull AppCompatTextView insulinten, @NonNull AppCompatTextView insulintensign,
      @NonNull AppCompatEditText insulintenvalue, @NonNull AppCompatTextView insulinthirteen,
      @NonNull AppCompatTextView insulinthirteensign,
      @NonNull AppCompatEditText insulinthirteenvalue, @NonNull AppCompatTextView insulinthree,
      @NonNull AppCompatTextView insulinthreesign, @NonNull AppCompatEditText insulinthreevalue,
      @NonNull AppCompatTextView insulintwelve, @NonNull AppCompatTextView insulintwelvesign,
      @NonNull AppCompatEditText insulintwelvevalue, @NonNull AppCompatTextView insulintwosign,
      @NonNull AppCompatTextView insulintwotext, @NonNull AppCompatEditText insulintwovalue,
      @NonNull Button savebutton, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    // The assignments follow the parameter order, which must match the argument order in bind's
    // return. Many parameters share a type, so swapping two there would still compile and would
    // quietly point a field at the wrong view.
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.buttons = buttons;
    this.infotext = infotext;
    this.insulineight = insulineight;
    this.insulineightsign = insulineightsign;
    this.insulineightvalue = insulineightvalue;
    this.insulineleven = insulineleven;
    this.insulinelevensign = insulinelevensign;
    this.insulinelevenvalue = insulinelevenvalue;
    this.insulinfifteen = insulinfifteen;
    this.insulinfifteensign = insulinfifteensign;
    this.insulinfifteenvalue = insulinfifteenvalue;
    this.insulinfive = insulinfive;
    this.insulinfivesign = insulinfivesign;
    this.insulinfivevalue = insulinfivevalue;
    this.insulinfour = insulinfour;
    this.insulinfoursign = insulinfoursign;
    this.insulinfourteen = insulinfourteen;
    this.insulinfourteensign = insulinfourteensign;
    this.insulinfourteenvalue = insulinfourteenvalue;
    this.insulinfourvalue = insulinfourvalue;
    this.insulinnine = insulinnine;
    this.insulinninesign = insulinninesign;
    this.insulinninevalue = insulinninevalue;
    this.insulinseven = insulinseven;
    this.insulinsevensign = insulinsevensign;
    this.insulinseventeen = insulinseventeen;
    this.insulinseventeensign = insulinseventeensign;
    this.insulinseventeenvalue = insulinseventeenvalue;
    this.insulinsevenvalue = insulinsevenvalue;
    this.insulinsisteen = insulinsisteen;
    this.insulinsix = insulinsix;
    this.insulinsixsign = insulinsixsign;
    this.insulinsixteensign = insulinsixteensign;
    this.insulinsixteenvalue = insulinsixteenvalue;
    this.insulinsixvalue = insulinsixvalue;
    this.insulinten = insulinten;
    this.insulintensign = insulintensign;
    this.insulintenvalue = insulintenvalue;
    this.insulinthirteen = insulinthirteen;
    this.insulinthirteensign = insulinthirteensign;
    this.insulinthirteenvalue = insulinthirteenvalue;
    this.insulinthree = insulinthree;
    this.insulinthreesign = insulinthreesign;
    this.insulinthreevalue = insulinthreevalue;
    this.insulintwelve = insulintwelve;
    this.insulintwelvesign = insulintwelvesign;
    this.insulintwelvevalue = insulintwelvevalue;
    this.insulintwosign = insulintwosign;
    this.insulintwotext = insulintwotext;
    this.insulintwovalue = insulintwovalue;
    this.savebutton = savebutton;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  /**
   * Part of the ViewBinding contract. The return type is narrowed from View to RelativeLayout, so
   * callers get the root typed without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same object bind received, so giving it to an activity's setContentView shows exactly
    // the tree these fields point into.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the new root gets no layout params from a
   * parent. Suits an activity that later passes getRoot to setContentView.
   */
  @NonNull
  public static ActivityChangedtextsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form, so both entry points share one inflate-then-bind path.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; attachToParent decides whether the new root is
   * added to parent. When parent is given, the inflater uses it to build layout params for the
   * root.
   */
  @NonNull
  public static ActivityChangedtextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the call returns the layout's
    // own root view rather than parent. That root is what bind must receive for its RelativeLayout
    // cast to hold.
    View root = inflater.inflate(R.layout.activity_changedtexts, parent, false);
    // Attaching happens here by hand, after inflation, so the root view stays in hand for bind
    // whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. A layout missing a required view therefore throws only after its
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, whether just inflated or already on screen. It looks
   * up each required view in a fixed order and stops at the first one that is absent. It then
   * either returns a complete binding or throws.
   */
  @NonNull
  public static ActivityChangedtextsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block gives every failed lookup one shared exit: a break jumps past the return
    // to the throw below. Because id is declared outside the block, it still holds the failing id
    // there.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one is
      // reported. For example, with both savebutton and toolbar absent, the message names
      // savebutton; once that is resolved, the next run names toolbar.
      id = R.id.ad_view_container;
      // findChildViewById searches the tree beneath rootView and returns null when no view there
      // carries the id. If a view exists but has an incompatible class, the typed assignment
      // throws ClassCastException instead of taking the missing-view path.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.infotext;
      AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.insulineight;
      AppCompatTextView insulineight = ViewBindings.findChildViewById(rootView, id);
      if (insulineight == null) {
        break missingId;
      }

      id = R.id.insulineightsign;
      AppCompatTextView insulineightsign = ViewBindings.findChildViewById(rootView, id);
      if (insulineightsign == null) {
        break missingId;
      }

      // The value views are assigned as AppCompatEditText. A layout that declares one as a plain
      // TextView fails here with ClassCastException rather than with the missing-view message.
      id = R.id.insulineightvalue;
      AppCompatEditText insulineightvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulineightvalue == null) {
        break missingId;
      }

      id = R.id.insulineleven;
      AppCompatTextView insulineleven = ViewBindings.findChildViewById(rootView, id);
      if (insulineleven == null) {
        break missingId;
      }

      id = R.id.insulinelevensign;
      AppCompatTextView insulinelevensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinelevensign == null) {
        break missingId;
      }

      id = R.id.insulinelevenvalue;
      AppCompatEditText insulinelevenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinelevenvalue == null) {
        break missingId;
      }

      id = R.id.insulinfifteen;
      AppCompatTextView insulinfifteen = ViewBindings.findChildViewById(rootView, id);
      if (insulinfifteen == null) {
        break missingId;
      }

      id = R.id.insulinfifteensign;
      AppCompatTextView insulinfifteensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinfifteensign == null) {
        break missingId;
      }

      id = R.id.insulinfifteenvalue;
      AppCompatEditText insulinfifteenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinfifteenvalue == null) {
        break missingId;
      }

      id = R.id.insulinfive;
      AppCompatTextView insulinfive = ViewBindings.findChildViewById(rootView, id);
      if (insulinfive == null) {
        break missingId;
      }

      id = R.id.insulinfivesign;
      AppCompatTextView insulinfivesign = ViewBindings.findChildViewById(rootView, id);
      if (insulinfivesign == null) {
        break missingId;
      }

      id = R.id.insulinfivevalue;
      AppCompatEditText insulinfivevalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinfivevalue == null) {
        break missingId;
      }

      id = R.id.insulinfour;
      AppCompatTextView insulinfour = ViewBindings.findChildViewById(rootView, id);
      if (insulinfour == null) {
        break missingId;
      }

      id = R.id.insulinfoursign;
      AppCompatTextView insulinfoursign = ViewBindings.findChildViewById(rootView, id);
      if (insulinfoursign == null) {
        break missingId;
      }

      id = R.id.insulinfourteen;
      AppCompatTextView insulinfourteen = ViewBindings.findChildViewById(rootView, id);
      if (insulinfourteen == null) {
        break missingId;
      }

      id = R.id.insulinfourteensign;
      AppCompatTextView insulinfourteensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinfourteensign == null) {
        break missingId;
      }

      id = R.id.insulinfourteenvalue;
      AppCompatEditText insulinfourteenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinfourteenvalue == null) {
        break missingId;
      }

      id = R.id.insulinfourvalue;
      AppCompatEditText insulinfourvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinfourvalue == null) {
        break missingId;
      }

      id = R.id.insulinnine;
      AppCompatTextView insulinnine = ViewBindings.findChildViewById(rootView, id);
      if (insulinnine == null) {
        break missingId;
      }

      id = R.id.insulinninesign;
      AppCompatTextView insulinninesign = ViewBindings.findChildViewById(rootView, id);
      if (insulinninesign == null) {
        break missingId;
      }

      id = R.id.insulinninevalue;
      AppCompatEditText insulinninevalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinninevalue == null) {
        break missingId;
      }

      id = R.id.insulinseven;
      AppCompatTextView insulinseven = ViewBindings.findChildViewById(rootView, id);
      if (insulinseven == null) {
        break missingId;
      }

      id = R.id.insulinsevensign;
      AppCompatTextView insulinsevensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinsevensign == null) {
        break missingId;
      }

      id = R.id.insulinseventeen;
      AppCompatTextView insulinseventeen = ViewBindings.findChildViewById(rootView, id);
      if (insulinseventeen == null) {
        break missingId;
      }

      id = R.id.insulinseventeensign;
      AppCompatTextView insulinseventeensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinseventeensign == null) {
        break missingId;
      }

      id = R.id.insulinseventeenvalue;
      AppCompatEditText insulinseventeenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinseventeenvalue == null) {
        break missingId;
      }

      id = R.id.insulinsevenvalue;
      AppCompatEditText insulinsevenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinsevenvalue == null) {
        break missingId;
      }

      // Uses the R.id.insulinsisteen id, matching the field of the same spelling. The sign and
      // value views for sixteen are looked up further down, after the views for six.
      id = R.id.insulinsisteen;
      AppCompatTextView insulinsisteen = ViewBindings.findChildViewById(rootView, id);
      if (insulinsisteen == null) {
        break missingId;
      }

      id = R.id.insulinsix;
      AppCompatTextView insulinsix = ViewBindings.findChildViewById(rootView, id);
      if (insulinsix == null) {
        break missingId;
      }

      id = R.id.insulinsixsign;
      AppCompatTextView insulinsixsign = ViewBindings.findChildViewById(rootView, id);
      if (insulinsixsign == null) {
        break missingId;
      }

      id = R.id.insulinsixteensign;
      AppCompatTextView insulinsixteensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinsixteensign == null) {
        break missingId;
      }

      id = R.id.insulinsixteenvalue;
      AppCompatEditText insulinsixteenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinsixteenvalue == null) {
        break missingId;
      }

      id = R.id.insulinsixvalue;
      AppCompatEditText insulinsixvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinsixvalue == null) {
        break missingId;
      }

      id = R.id.insulinten;
      AppCompatTextView insulinten = ViewBindings.findChildViewById(rootView, id);
      if (insulinten == null) {
        break missingId;
      }

      id = R.id.insulintensign;
      AppCompatTextView insulintensign = ViewBindings.findChildViewById(rootView, id);
      if (insulintensign == null) {
        break missingId;
      }

      id = R.id.insulintenvalue;
      AppCompatEditText insulintenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulintenvalue == null) {
        break missingId;
      }

      id = R.id.insulinthirteen;
      AppCompatTextView insulinthirteen = ViewBindings.findChildViewById(rootView, id);
      if (insulinthirteen == null) {
        break missingId;
      }

      id = R.id.insulinthirteensign;
      AppCompatTextView insulinthirteensign = ViewBindings.findChildViewById(rootView, id);
      if (insulinthirteensign == null) {
        break missingId;
      }

      id = R.id.insulinthirteenvalue;
      AppCompatEditText insulinthirteenvalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinthirteenvalue == null) {
        break missingId;
      }

      id = R.id.insulinthree;
      AppCompatTextView insulinthree = ViewBindings.findChildViewById(rootView, id);
      if (insulinthree == null) {
        break missingId;
      }

      id = R.id.insulinthreesign;
      AppCompatTextView insulinthreesign = ViewBindings.findChildViewById(rootView, id);
      if (insulinthreesign == null) {
        break missingId;
      }

      id = R.id.insulinthreevalue;
      AppCompatEditText insulinthreevalue = ViewBindings.findChildViewById(rootView, id);
      if (insulinthreevalue == null) {
        break missingId;
      }

      id = R.id.insulintwelve;
      AppCompatTextView insulintwelve = ViewBindings.findChildViewById(rootView, id);
      if (insulintwelve == null) {
        break missingId;
      }

      id = R.id.insulintwelvesign;
      AppCompatTextView insulintwelvesign = ViewBindings.findChildViewById(rootView, id);
      if (insulintwelvesign == null) {
        break missingId;
      }

      id = R.id.insulintwelvevalue;
      AppCompatEditText insulintwelvevalue = ViewBindings.findChildViewById(rootView, id);
      if (insulintwelvevalue == null) {
        break missingId;
      }

      id = R.id.insulintwosign;
      AppCompatTextView insulintwosign = ViewBindings.findChildViewById(rootView, id);
      if (insulintwosign == null) {
        break missingId;
      }

      id = R.id.insulintwotext;
      AppCompatTextView insulintwotext = ViewBindings.findChildViewById(rootView, id);
      if (insulintwotext == null) {
        break missingId;
      }

      id = R.id.insulintwovalue;
      AppCompatEditText insulintwovalue = ViewBindings.findChildViewById(rootView, id);
      if (insulintwovalue == null) {
        break missingId;
      }

      id = R.id.savebutton;
      Button savebutton = ViewBindings.findChildViewById(rootView, id);
      if (savebutton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Last lookup in the chain. Getting past it means every required view exists, so the
      // constructor below is called with no null argument.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout. If bind is given some other view
      // type, it fails here with ClassCastException, and only after all the child lookups have
      // passed. The argument list must stay in the constructor's parameter order.
      return new ActivityChangedtextsBinding((RelativeLayout) rootView, adViewContainer,
          appbarlayout, buttons, infotext, insulineight, insulineightsign, insulineightvalue,
          insulineleven, insulinelevensign, insulinelevenvalue, insulinfifteen, insulinfifteensign,
          insulinfifteenvalue, insulinfive, insulinfivesign, insulinfivevalue, insulinfour,
          insulinfoursign, insulinfourteen, insulinfourteensign, insulinfourteenvalue,
          insulinfourvalue, insulinnine, insulinninesign, insulinninevalue, insulinseven,
          insulinsevensign, insulinseventeen, insulinseventeensign, insulinseventeenvalue,
          insulinsevenvalue, insulinsisteen, insulinsix, insulinsixsign, insulinsixteensign,
          insulinsixteenvalue, insulinsixvalue, insulinten, insulintensign, insulintenvalue,
          insulinthirteen, insulinthirteensign, insulinthirteenvalue, insulinthree, insulinthreesign,
          insulinthreevalue, insulintwelve, insulintwelvesign, insulintwelvevalue, insulintwosign,
          insulintwotext, insulintwovalue, savebutton, scrollView, toolbar);
    }
    // getResourceName gives the full "package:type/entry" form, so the message names the missing
    // view. For example, a missing savebutton gives "Missing required view with ID:
    // com.gardevio.glucosenotes:id/savebutton".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id is the id of the first view that could not be found.
    // Throwing here, before any binding exists, means no caller ever holds an instance with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
