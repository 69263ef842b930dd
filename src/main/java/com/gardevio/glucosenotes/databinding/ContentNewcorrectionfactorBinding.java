/*
 * Binds the content_newcorrectionfactor layout, rooted at a RelativeLayout, to 25 typed child
 * views, so callers reach them without their own ID lookups. inflate creates the tree detached and
 * passes it to bind, which checks each of the 25 IDs in turn and constructs the binding only when
 * every view is found. Among them are three AppCompatEditText inputs, a calculate Button, a
 * MaterialCardView, a FrameLayout and a NestedScrollView that is a child rather than the root. The
 * first absent view stops the checks with a NullPointerException naming its ID.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.gardevio.glucosenotes.R;

public final class ContentNewcorrectionfactorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText achievedvalue;

  /**
   * Rows and containers are bound as well (actualbloodsugarlayout, correction and tableRow1 as
   * TableRow; additionals, onClickItem and tablestart as RelativeLayout), so callers can act on a
   * whole group through one reference.
   */
  @NonNull
  public final TableRow actualbloodsugarlayout;

  @NonNull
  public final AppCompatTextView actualbloodsugartitle;

  @NonNull
  public final AppCompatEditText actualbloodsugarvalue;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RelativeLayout additionals;

  @NonNull
  public final AppCompatTextView bloodsugartargetvaluetitle;

  @NonNull
  public final AppCompatTextView calcbasis;

  @NonNull
  public final Button calculate;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TableRow correction;

  @NonNull
  public final AppCompatTextView correctionfactortitle;

  /**
   * Spelled exactly like its ID, currentcorectionfactorvalue, so a search for the usual spelling
   * of that word will not find it.
   */
  @NonNull
  public final AppCompatTextView currentcorectionfactorvalue;

  @NonNull
  public final AppCompatTextView infotext;

  @NonNull
  public final AppCompatEditText insulinunitsinjected;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NestedScrollView nestedscroll;

  @NonNull
  public final RelativeLayout onClickItem;

  @NonNull
  public final AppCompatTextView resultcorrectioninsulinunits;

  @NonNull
  public final LinearLayout savebuttonlayout;

  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableLayout tableroot;

  @NonNull
  public final RelativeLayout tablestart;

  @NonNull
  public final AppCompatTextView thetitle;

  @NonNull
  public final AppCompatTextView tvDescription;

  /**
   * Takes the root and all 25 views in the same name-sorted order that bind uses to look them up;
   * only bind calls it.
   */
  private ContentNewcorrectionfactorBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText achievedvalue, @NonNull TableRow actualbloodsugarlayout,
      @NonNull AppCompatTextView actualbloodsugartitle,
      @NonNull AppCompatEditText actualbloodsugarvalue, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout additionals, @NonNull AppCompatTextView bloodsugartargetvaluetitle,
      @NonNull AppCompatTextView calcbasis, @NonNull Button calculate,
      @NonNull MaterialCardView cardView, @NonNull TableRow correction,
      @NonNull AppCompatTextView correctionfactortitle,
      @NonNull AppCompatTextView currentcorectionfactorvalue, @NonNull AppCompatTextView infotext,
      @NonNull AppCompatEditText insulinunitsinjected, @NonNull ImageView ivIcon,
      @NonNull NestedScrollView nestedscroll, @NonNull RelativeLayout onClickItem,
      @NonNull AppCompatTextView resultcorrectioninsulinunits,
      @NonNull LinearLayout savebuttonlayout, @NonNull TableRow tableRow1,
      @NonNull TableLayout tableroot, @NonNull RelativeLayout tablestart,
      @NonNull AppCompatTextView thetitle, @NonNull AppCompatTextView tvDescription) {
    this.rootView = rootView;
    this.achievedvalue = achievedvalue;
    this.actualbloodsugarlayout = actualbloodsugarlayout;
    this.actualbloodsugartitle = actualbloodsugartitle;
    this.actualbloodsugarvalue = actualbloodsugarvalue;
    this.adViewContainer = adViewContainer;
    this.additionals = additionals;
    this.bloodsugartargetvaluetitle = bloodsugartargetvaluetitle;
    this.calcbasis = calcbasis;
    this.calculate = calculate;
    this.cardView = cardView;
    this.correction = correction;
    this.correctionfactortitle = correctionfactortitle;
    this.currentcorectionfactorvalue = currentcorectionfactorvalue;
    this.infotext = infotext;
    this.insulinunitsinjected = insulinunitsinjected;
    this.ivIcon = ivIcon;
    this.nestedscroll = nestedscroll;
    this.onClickItem = onClickItem;
    this.resultcorrectioninsulinunits = resultcorrectioninsulinunits;
    this.savebuttonlayout = savebuttonlayout;
    this.tableRow1 = tableRow1;
    this.tableroot = tableroot;
    this.tablestart = tablestart;
    this.thetitle = thetitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentNewcorrectionfactorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentNewcorrectionfactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's own root; with
    // true, the inflater would return the parent, and bind would receive that instead.
    View root = inflater.inflate(R.layout.content_newcorrectionfactor, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentNewcorrectionfactorBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose ID is then reported.
    int id;
    missingId: {
      // The 25 checks run in ID-name order, and id is reassigned before each lookup, so at the
      // break it names the lookup that failed.
      id = R.id.achievedvalue;
      AppCompatEditText achievedvalue = ViewBindings.findChildViewById(rootView, id);
      if (achievedvalue == null) {
        break missingId;
      }

      id = R.id.actualbloodsugarlayout;
      TableRow actualbloodsugarlayout = ViewBindings.findChildViewById(rootView, id);
      if (actualbloodsugarlayout == null) {
        break missingId;
      }

      id = R.id.actualbloodsugartitle;
      AppCompatTextView actualbloodsugartitle = ViewBindings.findChildViewById(rootView, id);
      if (actualbloodsugartitle == null) {
        break missingId;
      }

      id = R.id.actualbloodsugarvalue;
      AppCompatEditText actualbloodsugarvalue = ViewBindings.findChildViewById(rootView, id);
      if (actualbloodsugarvalue == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.additionals;
      RelativeLayout additionals = ViewBindings.findChildViewById(rootView, id);
      if (additionals == null) {
        break missingId;
      }

      id = R.id.bloodsugartargetvaluetitle;
      AppCompatTextView bloodsugartargetvaluetitle = ViewBindings.findChildViewById(rootView, id);
      if (bloodsugartargetvaluetitle == null) {
        break missingId;
      }

      id = R.id.calcbasis;
      AppCompatTextView calcbasis = ViewBindings.findChildViewById(rootView, id);
      if (calcbasis == null) {
        break missingId;
      }

      id = R.id.calculate;
      Button calculate = ViewBindings.findChildViewById(rootView, id);
      if (calculate == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.correction;
      TableRow correction = ViewBindings.findChildViewById(rootView, id);
      if (correction == null) {
        break missingId;
      }

      id = R.id.correctionfactortitle;
      AppCompatTextView correctionfactortitle = ViewBindings.findChildViewById(rootView, id);
      if (correctionfactortitle == null) {
        break missingId;
      }

      id = R.id.currentcorectionfactorvalue;
      AppCompatTextView currentcorectionfactorvalue = ViewBindings.findChildViewById(rootView, id);
      if (currentcorectionfactorvalue == null) {
        break missingId;
      }

      // For example, if infotext and thetitle are both absent, the checks pass achievedvalue
      // through currentcorectionfactorvalue, stop here, and the message names infotext; thetitle
      // is never looked up.
      id = R.id.infotext;
      AppCompatTextView infotext = ViewBindings.findChildViewById(rootView, id);
      if (infotext == null) {
        break missingId;
      }

      id = R.id.insulinunitsinjected;
      AppCompatEditText insulinunitsinjected = ViewBindings.findChildViewById(rootView, id);
      if (insulinunitsinjected == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.nestedscroll;
      NestedScrollView nestedscroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedscroll == null) {
        break missingId;
      }

      id = R.id.onClickItem;
      RelativeLayout onClickItem = ViewBindings.findChildViewById(rootView, id);
      if (onClickItem == null) {
        break missingId;
      }

      id = R.id.resultcorrectioninsulinunits;
      AppCompatTextView resultcorrectioninsulinunits = ViewBindings.findChildViewById(rootView, id);
      if (resultcorrectioninsulinunits == null) {
        break missingId;
      }

      id = R.id.savebuttonlayout;
      LinearLayout savebuttonlayout = ViewBindings.findChildViewById(rootView, id);
      if (savebuttonlayout == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      TableRow tableRow1 = ViewBindings.findChildViewById(rootView, id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableroot;
      TableLayout tableroot = ViewBindings.findChildViewById(rootView, id);
      if (tableroot == null) {
        break missingId;
      }

      id = R.id.tablestart;
      RelativeLayout tablestart = ViewBindings.findChildViewById(rootView, id);
      if (tablestart == null) {
        break missingId;
      }

      id = R.id.thetitle;
      AppCompatTextView thetitle = ViewBindings.findChildViewById(rootView, id);
      if (thetitle == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast to RelativeLayout then throws
      // ClassCastException if the root has another type.
      return new ContentNewcorrectionfactorBinding((RelativeLayout) rootView, achievedvalue,
          actualbloodsugarlayout, actualbloodsugartitle, actualbloodsugarvalue, adViewContainer,
          additionals, bloodsugartargetvaluetitle, calcbasis, calculate, cardView, correction,
          correctionfactortitle, currentcorectionfactorvalue, infotext, insulinunitsinjected,
          ivIcon, nestedscroll, onClickItem, resultcorrectioninsulinunits, savebuttonlayout,
          tableRow1, tableroot, tablestart, thetitle, tvDescription);
    }
    // The name comes from the last ID assigned before the break, e.g.
    // "com.gardevio.glucosenotes:id/tvDescription" when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so nothing warns callers at compile time; a layout edit that removes or renames
    // any of these 25 IDs shows up only here, at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
