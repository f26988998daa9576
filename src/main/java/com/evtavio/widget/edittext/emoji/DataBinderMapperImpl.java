/*
 * Data-binding mapper for a module that has no binding layouts of its own. Both lookup tables are
 * empty, so it never creates a binding itself. It lists the base-adapters mapper as its only
 * dependency.
 */
package com.evtavio.widget.edittext.emoji;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get() returns the default 0 for every layout id. The tag checks below therefore
   * never run, and both getDataBinder overloads return null.
   */
  private static final SparseIntArray sInternalLayoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = sInternalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sInternalLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found result for a null tag. Because LayoutIds holds no keys, any other tag
    // also gets 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIds.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all". Any other id gives null from SparseArray.get.
    String tmpVal = BrIds.sKeys.get(localId);
    return tmpVal;
  }

  private static class BrIds {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class LayoutIds {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
