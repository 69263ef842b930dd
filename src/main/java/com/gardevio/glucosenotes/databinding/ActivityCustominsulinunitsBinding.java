/*
 * Binds the views of the activity_custominsulinunits layout to typed, final fields, so callers
 * reach them without their own findViewById calls. Callers start from one of the two inflate
 * methods, which turn the layout resource into a view tree, or call bind when the tree already
 * exists; both paths end in bind. bind looks up every required child by id in a fixed order. It
 * stops at the first one that is absent and throws; otherwise it passes all references to the
 * private constructor. The resulting object holds only view references, keeps no other state, and
 * exposes the RelativeLayout root through getRoot.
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
 * Once built, no field changes, and each reference points into the same view tree rooted at
 * rootView, so a binding is only useful while that tree is in use. The constructor is private, so
 * instances come into being only through bind, directly or via inflate.
 */
public final class ActivityCustominsulinunitsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out by getRoot, which narrows the ViewBinding
   * return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final LinearLayout buttons;

  /**
   * Plain text view found under the id infotext; it stands apart from the number-word fields that
   * follow.
   */
  @NonNull
  public final AppCompatTextView infotext;

  /**
   * From here the fields mostly come in threes sharing a number word: a text view, a text view
   * ending in sign, and an editable field ending in value. Fields are declared in alphabetical
   * name order, not numeric order, so insulinfour comes after insulinfive and insulinfifteen.
   */
  @NonNull
  public final AppCompatTextView insulineight;

  @NonNull
  public final AppCompatTextView insulineightsign;

  /**
   * The value fields are AppCompatEditText, the only editable widgets in this binding; this class
   * never reads or writes their text, it only hands out the references.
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

  /**
   * In alphabetical order this value field lands after the whole fourteen group, so the three
   * views sharing a number word are not always next to each other; a new field must go in the same
   * sorted slot in the field list, the constructor and bind.
   */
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

  /**
   * The field names match the layout ids exactly, as the R.id lookups in bind show, so renaming a
   * field here without renaming its id in the layout leaves the two out of step.
   */
  @NonNull
  public final AppCompatTextView insulintwosign;

  @NonNull
  public final AppCompatTextView insulintwotext;

  @NonNull
  public final AppCompatEditText insulintwovalue;

  /**
   * The only Button-typed view in the binding; this class attaches no listener to it, so any click
   * handling is set up by whoever holds the binding.
   */
  @NonNull
  public final Button savebutton;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; the view under id toolbar
   * must be of the appcompat type for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores every reference exactly as given, without checks; bind is its only caller and
   * guarantees none is null. Many neighbouring parameters share a type, so a swapped argument in
   * bind would still compile and silently bind the wrong view; keep this parameter order and
   * bind's argument order identical.
   */
  private ActivityCustominsulinunitsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull LinearLayout buttons, @NonNull AppCompatTextView infotext,
      @NonNull AppCompatTextView insulineight, @NonNull AppCompatTextView insulineightsign,
      @NonNull AppCompatEditText insulineightvalue, @NonNull AppCompatTextView insulineleven,
      @NonNull AppCompatTextView insulinelevensign, @NonNull AppCompatEditText insulinelevenvalue,
      @NonNull AppCompatTextView insulinfifteen, @NonNull AppCompatTextView insulinfifteensign,
      @NonNull AppCompatEditText insulinfifteenvalue, @NonNull AppCompatTextView insulinfive,
      @NonNull AppCompatTextView insulinfivesign, @NonNull AppCompatEditText insulinfivevalue,
      @NonNull AppCompatTextView insulinfour, @NonNull AppCompatTextView insulinfoursign,
      @NonNull AppCompatTextView insulinfourteen,
      @NonNull AppCompatTextView insulinfourteensign,
      @NonNull AppCompatEditText insulinfourteenvalue,
      @NonNull AppCompatEditText insulinfourvalue, @NonNull AppCompatTextView insulinnine,
      @NonNull AppCompatTextView insulinninesign, @NonNull AppCompatEditText insulinninevalue,
      @NonNull AppCompatTextView insulinseven, @NonNull AppCompatTextView insulinsevensign,
      @NonNull AppCompatTextView insulinseventeen,
      @NonNull AppCompatTextView insulinseventeensign,
      @NonNull AppCompatEditText insulinseventeenvalue,
      @NonNull AppCompatEditText insulinsevenvalue, @NonNull AppCompatTextView insulinsisteen,
      @NonNull AppCompatTextView insulinsix, @NonNull AppCompatTextView insulinsixsign,
      @NonNull AppCompatTextView insulinsixteensign,
      @NonNull AppCompatEditText insulinsixteenvalue,
      @NonNull AppCompatEditText insulinsixvalue, @NonNull AppCompatTextView insulinten,
      @NonNull AppCompatTextView insulintensign, @NonNull AppCompatEditText insulintenvalue,
      @NonNull AppCompatTextView insulinthirteen,
      @NonNull AppCompatTextView insulinthirteensign,
      @NonNull AppCompatEditText insulinthirteenvalue, @NonNull AppCompatTextView insulinthree,
      @NonNull AppCompatTextView insulinthreesign,
      @NonNull AppCompatEditText insulinthreevalue, @NonNull AppCompatTextView insulintwelve,
      @NonNull AppCompatTextView insulintwelvesign,
      @NonNull AppCompatEditText insulintwelvevalue, @NonNull AppCompatTextView insulintwosign,
      @NonNull AppCompatTextView insulintwotext, @NonNull AppCompatEditText insulintwovalue,
      @NonNull Button savebutton, @NonNull ScrollView scrollView, @NonNull Toolbar toolbar) {
    // Assignments only; no listener, text or visibility is set, so a fresh binding shows whatever
    // the layout file defines.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received, so showing it, for example through
    // setContentView, displays the whole tree that the public fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityCustominsulinunitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching: the root gets no layout params from
    // a container and is added nowhere, which suits an activity that later shows getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustominsulinunitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. Passing parent still lets the inflater give the
    // root layout params taken from that parent, while keeping the returned view the layout root
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_custominsulinunits, parent, false);
    // Attaching happens by hand only on request. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views already exist by now, so a missing id surfaces here as the exception from bind,
    // possibly after the root was already added to parent.
    return bind(root);
  }

  /**
   * Works on an existing tree whose root is the layout's RelativeLayout; it neither inflates nor
   * attaches anything. If rootView is another type, the cast at construction fails with
   * ClassCastException, but only after all child lookups have succeeded.
   */
  @NonNull
  public static ActivityCustominsulinunitsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is declared outside the labelled block so its value survives a break: it always holds the
    // id of the last lookup tried, which after any break is the one that returned null.
    missingId: {
      // Lookups run in field order and stop at the first absent view, so when several are missing
      // only the earliest one, here ad_view_container, is reported; restoring it may then expose
      // the next.
      id = R.id.ad_view_container;
      // findChildViewById searches below rootView, and its generic result is cast by this
      // assignment to the declared widget type.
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

      // An id that exists but names a different widget class passes the null check; it fails
      // instead at this assignment with a ClassCastException rather than the missing-view message.
      // The same holds for every lookup here.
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

      // Checked here, after the fourteen group, matching its sorted field position rather than its
      // numeric place beside insulinfour.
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

      // The non-row views are checked where their names fall alphabetically, so savebutton,
      // scrollView and toolbar are the last three lookups.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view, so the constructor never sees a null. The
      // cast to RelativeLayout is the only type check on the root itself.
      return new ActivityCustominsulinunitsBinding((RelativeLayout) rootView, adViewContainer,
          appbarlayout, buttons, infotext, insulineight, insulineightsign, insulineightvalue,
          insulineleven, insulinelevensign, insulinelevenvalue, insulinfifteen, insulinfifteensign,
          insulinfifteenvalue, insulinfive, insulinfivesign, insulinfivevalue, insulinfour,
          insulinfoursign, insulinfourteen, insulinfourteensign, insulinfourteenvalue,
          insulinfourvalue, insulinnine, insulinninesign, insulinninevalue, insulinseven,
          insulinsevensign, insulinseventeen, insulinseventeensign, insulinseventeenvalue,
          insulinsevenvalue, insulinsisteen, insulinsix, insulinsixsign, insulinsixteensign,
          insulinsixteenvalue, insulinsixvalue, insulinten, insulintensign, insulintenvalue,
          insulinthirteen, insulinthirteensign, insulinthirteenvalue, insulinthree,
          insulinthreesign, insulinthreevalue, insulintwelve, insulintwelvesign,
          insulintwelvevalue, insulintwosign, insulintwotext, insulintwovalue, savebutton,
          scrollView, toolbar);
    }
    // Turns the numeric id into a readable resource name for the message. Example: if every lookup
    // up to toolbar succeeds and toolbar is absent, id equals R.id.toolbar and the name has the
    // form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding; nothing here catches it, so it propagates to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
