/*
 * Binds the reminder_activity_edit_reminder layout to typed view references. inflate builds the
 * view tree and passes its root to bind. bind looks up twenty-eight child ids and hands them, with
 * the root, to the private constructor. A caller either gets a binding whose every field holds a
 * found view, or a NullPointerException naming the first id that bind could not find. After
 * construction nothing is looked up again: callers read the public final fields and place the tree
 * through getRoot.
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

public final class ReminderActivityEditReminderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it as a RelativeLayout because bind casts the passed root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the capitalised name of its id R.id.RepeatType, while the snake_case ids below become
   * camelCase fields; for example repeat_type_text becomes repeatTypeText.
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

  /**
   * This and the other voice and starred buttons use the com.getbase FloatingActionButton class.
   * Their API is that library's, not that of the Material FloatingActionButton used in
   * ReminderActivityMainBinding.
   */
  @NonNull
  public final FloatingActionButton playVoice;

  @NonNull
  public final FloatingActionButton recordVoice;

  /**
   * The only editable text field in this binding; every other text field here is a plain TextView.
   */
  @NonNull
  public final EditText reminderTitle;

  @NonNull
  public final RelativeLayout repeat;

  @NonNull
  public final ImageView repeatIcon;

  @NonNull
  public final LinearLayout repeatLl;

  /**
   * Typed as the appcompat SwitchCompat, so the layout must declare that class (or a subclass)
   * under repeat_switch for bind to succeed.
   */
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

  @NonNull
  public final FloatingActionButton starred1;

  @NonNull
  public final FloatingActionButton starred2;

  @NonNull
  public final FloatingActionButton stopVoice;

  @NonNull
  public final RelativeLayout time;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final Toolbar toolbar;

  private ReminderActivityEditReminderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RepeatType, @NonNull LinearLayout addReminderLayoutTop,
      @NonNull AppBarLayout appbar, @NonNull RelativeLayout date, @NonNull ImageView dateIcon,
      @NonNull TextView dateText, @NonNull TextView details, @NonNull FloatingActionButton playVoice,
      @NonNull FloatingActionButton recordVoice, @NonNull EditText reminderTitle,
      @NonNull RelativeLayout repeat, @NonNull ImageView repeatIcon, @NonNull LinearLayout repeatLl,
      @NonNull SwitchCompat repeatSwitch, @NonNull TextView repeatText,
      @NonNull ImageView repeatTypeIcon, @NonNull TextView repeatTypeText,
      @NonNull TextView setDate, @NonNull TextView setRepeat, @NonNull TextView setRepeatType,
      @NonNull TextView setTime, @NonNull FloatingActionButton starred1,
      @NonNull FloatingActionButton starred2, @NonNull FloatingActionButton stopVoice,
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
    this.playVoice = playVoice;
    this.recordVoice = recordVoice;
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
    this.stopVoice = stopVoice;
    this.time = time;
    this.timeIcon = timeIcon;
    this.timeText = timeText;
    this.toolbar = toolbar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get the
   * root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Without a parent, the layout_ attributes on the
   * layout's root element are not turned into layout parameters.
   */
  @NonNull
  public static ReminderActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it.
   */
  @NonNull
  public static ReminderActivityEditReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. parent is given only so the inflater can build the root's
    // layout parameters from it; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.reminder_activity_edit_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts an already inflated tree whose root must be a RelativeLayout. The lookups search the
   * root's descendants, not the root itself.
   */
  @NonNull
  public static ReminderActivityEditReminderBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported below.
    int id;
    // A labelled block rather than a loop. Each failed lookup breaks out with id still holding the
    // id that failed, and the only normal exit is the return at the end of the block.
    missingId: {
      id = R.id.RepeatType;
      // findChildViewById is generic. A view found under this id but of another class makes the
      // assignment throw ClassCastException instead of reaching the null check.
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

      id = R.id.play_voice;
      FloatingActionButton playVoice = ViewBindings.findChildViewById(rootView, id);
      if (playVoice == null) {
        break missingId;
      }

      id = R.id.record_voice;
      FloatingActionButton recordVoice = ViewBindings.findChildViewById(rootView, id);
      if (recordVoice == null) {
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

      id = R.id.stop_voice;
      FloatingActionButton stopVoice = ViewBindings.findChildViewById(rootView, id);
      if (stopVoice == null) {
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

      // Reached only when all twenty-eight lookups succeeded. The cast throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ReminderActivityEditReminderBinding((RelativeLayout) rootView, RepeatType,
          addReminderLayoutTop, appbar, date, dateIcon, dateText, details, playVoice, recordVoice,
          reminderTitle, repeat, repeatIcon, repeatLl, repeatSwitch, repeatText, repeatTypeIcon,
          repeatTypeText, setDate, setRepeat, setRepeatType, setTime, starred1, starred2,
          stopVoice, time, timeIcon, timeText, toolbar);
    }
    // Turns the numeric id into its resource name in package:type/entry form; for a missing
    // toolbar the message ends in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so neither inflate nor bind ever returns an incomplete
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
