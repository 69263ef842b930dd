/*
 * Turns a layout resource id and the root view's tag into the binding object for one of nine app
 * layouts, and answers the reverse lookups the data binding library asks of a mapper.
 * getDataBinder converts the R.layout id to a small local id through INTERNAL_LAYOUT_ID_LOOKUP,
 * switches on it, checks the tag and builds the matching binding. getLayoutId goes from a tag back
 * to the R.layout id, and convertBrIdToString names binding ids. Every table is static, filled
 * once when its class is initialised and only read afterwards.
 */
package com.gardevio.glucosenotes;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardevio.glucosenotes.databinding.ActivityAddeditRecipecatBindingImpl;
import com.gardevio.glucosenotes.databinding.ActivityCreateEditEventBindingImpl;
import com.gardevio.glucosenotes.databinding.ActivityEditwebsiteBindingImpl;
import com.gardevio.glucosenotes.databinding.ActivityNotesMainBindingImpl;
import com.gardevio.glucosenotes.databinding.ActivityPolicyBindingImpl;
import com.gardevio.glucosenotes.databinding.ContentCreateEditEventBindingImpl;
import com.gardevio.glucosenotes.databinding.ContentCreateEditEventOldBindingImpl;
import com.gardevio.glucosenotes.databinding.ContentExportBindingImpl;
import com.gardevio.glucosenotes.databinding.ContentPrintBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this app's layout resource ids to their binding classes. A null or 0 result means the
 * layout or tag is not one of the nine listed here.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids for the nine layouts, used only as switch labels in getDataBinder; each is positive,
   * so the 0 that SparseIntArray returns for an unknown key never matches one. Adding a layout
   * needs a constant here, an entry in both lookup tables and a case in the switch, all using the
   * same tag string.
   */
  private static final int LAYOUT_ACTIVITYADDEDITRECIPECAT = 1;

  private static final int LAYOUT_ACTIVITYCREATEEDITEVENT = 3;

  private static final int LAYOUT_ACTIVITYEDITWEBSITE = 4;

  private static final int LAYOUT_ACTIVITYNOTESMAIN = 5;

  private static final int LAYOUT_ACTIVITYPOLICY = 6;

  private static final int LAYOUT_CONTENTCREATEEDITEVENT = 9;

  private static final int LAYOUT_CONTENTCREATEEDITEVENTOLD = 10;

  private static final int LAYOUT_CONTENTEXPORT = 11;

  private static final int LAYOUT_CONTENTPRINT = 12;

  /**
   * Capacity 9 matches the nine layouts registered below; the array grows if more are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each R.layout id is keyed to its local constant; a layout left out here makes getDataBinder
    // return null even if a case exists for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.activity_addedit_recipecat, LAYOUT_ACTIVITYADDEDITRECIPECAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.activity_create_edit_event, LAYOUT_ACTIVITYCREATEEDITEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.activity_editwebsite, LAYOUT_ACTIVITYEDITWEBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.activity_notes_main, LAYOUT_ACTIVITYNOTESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.activity_policy, LAYOUT_ACTIVITYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.content_create_edit_event, LAYOUT_CONTENTCREATEEDITEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.content_create_edit_event_old, LAYOUT_CONTENTCREATEEDITEVENTOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.content_export, LAYOUT_CONTENTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.gardevio.glucosenotes.R.layout.content_print, LAYOUT_CONTENTPRINT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a key that was never put, so a layout outside the nine falls
    // through to the null at the end; R.layout.activity_policy, for example, gives 6 and reaches
    // the activity_policy case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout a null tag is treated as an error, not as a miss.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDEDITRECIPECAT: {
          // Each case accepts only the exact tag of its own layout with the _0 suffix; any other
          // tag, such as one from a different layout, throws IllegalArgumentException naming the
          // received tag.
          if("layout/activity_addedit_recipecat_0".equals(tag)) {
            return new ActivityAddeditRecipecatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_addedit_recipecat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEEDITEVENT: {
          if("layout/activity_create_edit_event_0".equals(tag)) {
            return new ActivityCreateEditEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_edit_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITWEBSITE: {
          if("layout/activity_editwebsite_0".equals(tag)) {
            return new ActivityEditwebsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_editwebsite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTESMAIN: {
          if("layout/activity_notes_main_0".equals(tag)) {
            return new ActivityNotesMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notes_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOLICY: {
          if("layout/activity_policy_0".equals(tag)) {
            return new ActivityPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCREATEEDITEVENT: {
          if("layout/content_create_edit_event_0".equals(tag)) {
            return new ContentCreateEditEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_create_edit_event is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTCREATEEDITEVENTOLD: {
          if("layout/content_create_edit_event_old_0".equals(tag)) {
            return new ContentCreateEditEventOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_create_edit_event_old is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTEXPORT: {
          if("layout/content_export_0".equals(tag)) {
            return new ContentExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_export is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTPRINT: {
          if("layout/content_print_0".equals(tag)) {
            return new ContentPrintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_print is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array is answered with null before any lookup, so views[0] below is always
    // present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; a listed layout whose first view has no tag throws, and
      // with no case to match, every tagged call ends in the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse of the tag check in getDataBinder: layout/content_export_0 gives
    // R.layout.content_export, while a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A HashMap miss returns null, which becomes 0 here instead of being unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to _all; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers returned alongside this one for layouts and ids it does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a static nested class this table is initialised on first access, so it is filled when
   * convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-resource table read by getLayoutId; its keys must match the tag strings tested in
   * getDataBinder, or a tag accepted there maps to 0 here.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_addedit_recipecat_0", com.gardevio.glucosenotes.R.layout.activity_addedit_recipecat);
      sKeys.put("layout/activity_create_edit_event_0", com.gardevio.glucosenotes.R.layout.activity_create_edit_event);
      sKeys.put("layout/activity_editwebsite_0", com.gardevio.glucosenotes.R.layout.activity_editwebsite);
      sKeys.put("layout/activity_notes_main_0", com.gardevio.glucosenotes.R.layout.activity_notes_main);
      sKeys.put("layout/activity_policy_0", com.gardevio.glucosenotes.R.layout.activity_policy);
      sKeys.put("layout/content_create_edit_event_0", com.gardevio.glucosenotes.R.layout.content_create_edit_event);
      sKeys.put("layout/content_create_edit_event_old_0", com.gardevio.glucosenotes.R.layout.content_create_edit_event_old);
      sKeys.put("layout/content_export_0", com.gardevio.glucosenotes.R.layout.content_export);
      sKeys.put("layout/content_print_0", com.gardevio.glucosenotes.R.layout.content_print);
    }
  }
}
