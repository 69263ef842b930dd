/*
 * Connects the add-reminder layout to typed, final references for its twenty-five ID-bearing views
 * plus the root RelativeLayout. Both inflate overloads inflate the layout and then call bind, and
 * bind can also be given an already inflated view. bind finds every view by ID, in a fixed order,
 * and passes them to the private constructor. If any view is absent, no instance is built and bind
 * throws an exception that names the first missing ID.
 */
package com.gardevio.glucosenotes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.material.appbar.AppBarLayout;
import com.gardevio.glucosenotes.R;

public final class ReminderActivityAddReminderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to RelativeLayout, so
   * this is always that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout IDs, so this one keeps the ID's leading capital; every public
   * field is non-null once an instance exists, because bind rejects a missing view before
   * construction.
   */
  @NonNull
  public final RelativeLayout RepeatType;

  @NonNull
  public final LinearLayout addReminderLayoutTop;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout date;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView details;

  @NonNull
  public final EditText reminderTitle;

  @NonNull
  public final RelativeLayout repeat;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final LinearLayout repeatLl;

  @NonNull
  public final SwitchCompat repeatSwitch;

  @NonNull
  public final TextView repeatText;

  @NonNull
  public final ImageView repeatTypeIcon;

  @NonNull
  public final TextView repeatTypeText;

  @NonNull
  public final TextView setDate;

  @NonNull
  public final TextView setRepeat;

  @NonNull
  public final TextView setRepeatType;

  @NonNull
  public final TextView setTime;

  /**
   * starred1 and starred2 use the getbase FloatingActionButton, not the Material one, so their API
   * follows that library's class.
   */
  @NonNull
  public final FloatingActionButton starred1;

  @NonNull
  public final FloatingActionButton starred2;

  @NonNull
  public final RelativeLayout time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * arguments arrive in field order.
   */
  private ReminderActivityAddReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RepeatType, @NonNull LinearLayout addReminderLayoutTop,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout date, @NonNull ImageView dateIcon,
      @NonNull TextView dateText, @NonNull TextView details, @NonNull EditText reminderTitle,
      @NonNull RelativeLayout repeat, @NonNull ImageView repeatIcon, @NonNull LinearLayout repeatLl,
      @NonNull SwitchCompat repeatSwitch, @NonNull TextView repeatText,
      @NonNull ImageView repeatTypeIcon, @NonNull TextView repeatTypeText, @NonNull TextView setDate,
      @NonNull TextView setRepeat, @NonNull TextView setRepeatType, @NonNull TextView setTime,
      @NonNull FloatingActionButton starred1, @NonNull FloatingActionButton starred2,
      @NonNull RelativeLayout time, @NonNull ImageView timeIcon, @NonNull TextView timeText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.RepeatType = RepeatType;
    this.addReminderLayoutTop = addReminderLayoutTop;
    this.appbar = appbar;
    this.date = date;
    this.dateIcon = dateIcon;
    this.dateText = dateText;
    this.details = details;
    this.reminderTitle = reminderTitle;
    this.repeat = repeat;
    this.repeatIcon = repeatIcon;
    this.repeatLl = repeatLl;
    this.repeatSwitch = repeatSwitch;
    this.repeatText = repeatText;
    this.repeatTypeIcon = repeatTypeIcon;
    this.repeatTypeText = repeatTypeText;
    this.setDate = setDate;
    this.setRepeat = setRepeat;
    this.setRepeatType = setRepeatType;
    this.setTime = setTime;
    this.starred1 = starred1;
    this.starred2 = starred2;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View-typed getRoot to RelativeLayout through a covariant return, so
   * callers can use layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no LayoutParams from a container; suits
   * callers that place the root themselves, such as an activity passing it to setContentView.
   */
  @NonNull
  public static ReminderActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderActivityAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it uses parent only to build the root's
    // LayoutParams; attaching happens by hand below, and parent must be non-null when
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.reminder_activity_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so if a view is missing the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ReminderActivityAddReminderBinding bind(@NonNull View rootView) {
    // Each step writes this before its lookup, so when a lookup fails and control leaves the
    // block, it still holds the ID of the missing view.
    int id;
    // The labeled block gives a single failure exit: any break skips the constructor call and
    // lands on the error code after the block, while success returns from inside it.
    missingId: {
      id = R.id.RepeatType;
      // findChildViewById searches the views below rootView and yields null when nothing matches;
      // because the checks run in this order, only the first missing view is ever reported.
      RelativeLayout RepeatType = ViewBindings.findChildViewById(rootView, id);
      if (RepeatType == null) {
        break missingId;
      }

      id = R.id.add_reminder_layout_top;
      LinearLayout addReminderLayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (addReminderLayoutTop == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.date;
      RelativeLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_icon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.reminder_title;
      EditText reminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (reminderTitle == null) {
        break missingId;
      }

      id = R.id.repeat;
      RelativeLayout repeat = ViewBindings.findChildViewById(rootView, id);
      if (repeat == null) {
        break missingId;
      }

      id = R.id.repeat_icon;
      ImageView repeatIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatIcon == null) {
        break missingId;
      }

      id = R.id.repeat_ll;
      LinearLayout repeatLl = ViewBindings.findChildViewById(rootView, id);
      if (repeatLl == null) {
        break missingId;
      }

      id = R.id.repeat_switch;
      SwitchCompat repeatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (repeatSwitch == null) {
        break missingId;
      }

      id = R.id.repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.repeat_type_icon;
      ImageView repeatTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeIcon == null) {
        break missingId;
      }

      id = R.id.repeat_type_text;
      TextView repeatTypeText = ViewBindings.findChildViewById(rootView, id);
      if (repeatTypeText == null) {
        break missingId;
      }

      id = R.id.set_date;
      TextView setDate = ViewBindings.findChildViewById(rootView, id);
      if (setDate == null) {
        break missingId;
      }

      id = R.id.set_repeat;
      TextView setRepeat = ViewBindings.findChildViewById(rootView, id);
      if (setRepeat == null) {
        break missingId;
      }

      id = R.id.set_repeat_type;
      TextView setRepeatType = ViewBindings.findChildViewById(rootView, id);
      if (setRepeatType == null) {
        break missingId;
      }

      id = R.id.set_time;
      TextView setTime = ViewBindings.findChildViewById(rootView, id);
      if (setTime == null) {
        break missingId;
      }

      id = R.id.starred1;
      FloatingActionButton starred1 = ViewBindings.findChildViewById(rootView, id);
      if (starred1 == null) {
        break missingId;
      }

      id = R.id.starred2;
      FloatingActionButton starred2 = ViewBindings.findChildViewById(rootView, id);
      if (starred2 == null) {
        break missingId;
      }

      id = R.id.time;
      RelativeLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_icon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeeded; rootView must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ReminderActivityAddReminderBinding((RelativeLayout) rootView, RepeatType,
          addReminderLayoutTop, appbar, date, dateIcon, dateText, details, reminderTitle, repeat,
          repeatIcon, repeatLl, repeatSwitch, repeatText, repeatTypeIcon, repeatTypeText, setDate,
          setRepeat, setRepeatType, setTime, starred1, starred2, time, timeIcon, timeText, toolbar);
    }
    // Example: if reminder_title were absent, the seven lookups from RepeatType to details pass,
    // id becomes R.id.reminder_title, the check breaks out, and getResourceName turns the int into
    // a readable name ending in id/reminder_title for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
