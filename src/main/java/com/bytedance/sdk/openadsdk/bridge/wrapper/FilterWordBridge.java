/*
 * Adapts a filter word so it can cross a Bridge in either direction, using numeric codes 241101 to
 * 241108 that both sides must share. Built from a FilterWord, an instance serves incoming call
 * requests by delegating to that object. Built from a Bridge, it works as a proxy whose FilterWord
 * methods pack their arguments into a ValueSet and forward them. Options and nested words are
 * re-wrapped on each crossing, so a FilterWord on one side always appears as a Bridge on the
 * other.
 */
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public final class FilterWordBridge implements Bridge, FilterWord {
   /**
    * Set only by the FilterWord constructor; while it is null, call answers every code with null.
    */
   private FilterWord target;
   /**
    * Remote end used by the FilterWord methods; it is EMPTY_BRIDGE when this instance wraps a
    * local filter word.
    */
   private final Bridge bridge;

   /**
    * Runs after the two setter cases break and for any unrecognized code; it does nothing here.
    */
   protected void dispatchUnhandled(final int i, final ValueSet valueSet, final Class<?> cl) {
   }

   // Serves calls coming through the bridge by delegating to the wrapped filter word
   @Override
   public <T> T call(final int i, final ValueSet valueSet, final Class<T> cl) {
      final FilterWord filterWord = target;
      if (filterWord == null) {
         return null;
      } else {
         switch (i) {
            // Each code matches the one a proxy method below sends; for 241101 the option arrives
            // as a Bridge at index 0 and is wrapped as a proxy so the target receives a
            // FilterWord.
            case 241101:
               FilterWordBridge filterWordBridge1;
               filterWordBridge1 = new FilterWordBridge(valueSet.objectValue(0, Bridge.class));
               target.addOption(filterWordBridge1);
               break;
            case 241102:
               boolean isSelected;
               isSelected = valueSet.booleanValue(0);
               target.setIsSelected(isSelected);
               break;
            case 241103:
               return (T) filterWord.getId();
            case 241104:
               return (T) filterWord.getName();
            case 241105:
               return (T) Boolean.class.cast(filterWord.getIsSelected());
            case 241106:
               return (T) Boolean.class.cast(filterWord.hasSecondOptions());
            case 241107:
               return (T) Boolean.class.cast(filterWord.isValid());
            case 241108:
               // A null list from the target is returned as null; each option is wrapped in a
               // local-mode bridge so it can be served from this side.
               final List<FilterWord> options = filterWord.getOptions();
               if (options == null) {
                  return null;
               }
               final List<Bridge> wrapped = new ArrayList<>(options.size());
               for (final FilterWord option : options) {
                  wrapped.add(new FilterWordBridge(option));
               }
               return (T) wrapped;
            default:
               break;
         }
         dispatchUnhandled(i, valueSet, cl);
         return null;
      }
   }

   @Override
   public String getId() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      return bridge.call(241103, createValueSetBuilder.build(), String.class);
   }

   @Override
   public boolean getIsSelected() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      // The reply is unboxed, so the remote end has to answer this code with a Boolean.
      return (boolean) bridge.call(241105, createValueSetBuilder.build(), boolean.class);
   }

   @Override
   public String getName() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      return bridge.call(241104, createValueSetBuilder.build(), String.class);
   }

   @Override
   public List<FilterWord> getOptions() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      final List<Bridge> call = bridge.call(241108, createValueSetBuilder.build(), List.class);
      // A null reply becomes an empty list, so callers get a non-null list; a reply holding two
      // bridges, for example, yields two proxy FilterWordBridge instances.
      final List<Bridge> list = call == null ? new ArrayList<>(0) : call;
      final List<FilterWord> list1 = new ArrayList<>();
      final Iterator<Bridge> iterator = list.iterator();
      while (iterator.hasNext()) {
         list1.add(new FilterWordBridge(iterator.next()));
      }
      return list1;
   }

   @Override
   public boolean hasSecondOptions() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      return (boolean) bridge.call(241106, createValueSetBuilder.build(), boolean.class);
   }

   @Override
   public boolean isValid() {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0);
      return (boolean) bridge.call(241107, createValueSetBuilder.build(), boolean.class);
   }

   @Override
   public void setIsSelected(final boolean isSelected) {
      final ValueBuilder createValueSetBuilder;
      // One slot is enough: index 0 carries the flag, which call reads back with booleanValue(0).
      createValueSetBuilder = ValueBuilder.create(0 + 1);
      createValueSetBuilder.putBoolean(0, isSelected);
      bridge.call(241102, createValueSetBuilder.build(), Void.class);
   }

   @Override
   public ValueSet values() {
      // No values of its own are exposed; all data moves through call.
      return ValueBuilder.EMPTY_VALUES;
   }

   @Override
   public void addOption(final FilterWord filterWord) {
      final ValueBuilder createValueSetBuilder;
      createValueSetBuilder = ValueBuilder.create(0 + 1);
      // The option is wrapped in a local-mode bridge so the far side can call back into it through
      // the codes above.
      createValueSetBuilder.putObject(0, new FilterWordBridge(filterWord));
      bridge.call(241101, createValueSetBuilder.build(), Void.class);
   }

   public FilterWordBridge(final FilterWord filterWord) {
      target = filterWord;
      bridge = ValueBuilder.EMPTY_BRIDGE;
   }

   /**
    * Proxy mode: target stays null, so this instance's own call returns null for every code.
    */
   public FilterWordBridge(Bridge inner) {
      // Falls back to the empty bridge when none is given
      inner = inner == null ? ValueBuilder.EMPTY_BRIDGE : inner;
      this.bridge = inner;
   }
}
