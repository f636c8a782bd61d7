/*
 * Describes one named dimension with a default value and its list of allowed values as strings,
 * with null checks on construction and value-based equals, hashCode and toString.
 */
package ae.gov.ixmero.models.maps.mapservices;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DimensionItem {
   private String name;
   private String default_;
   private ArrayList<String> content;

   public DimensionItem(String name, String default_, ArrayList<String> content) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(default_, "default");
      Intrinsics.checkNotNullParameter(content, "content");
      this.name = name;
      this.default_ = default_;
      this.content = content;
   }

   /**
    * Defaults are empty strings and a new empty list, so an empty item hashes to (0*31+0)*31+1 =
    * 1, with the empty ArrayList contributing 1.
    */
   public DimensionItem() {
      this("", "", new ArrayList<String>());
   }

   public final ArrayList<String> getContent() {
      return this.content;
   }

   public final String getDefault() {
      return this.default_;
   }

   public final String getName() {
      return this.name;
   }

   /**
    * Two items are equal when name, default and content all match; content lists compare element
    * by element in order.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DimensionItem)) {
         return false;
      } else {
         DimensionItem item = (DimensionItem)other;
         if (!Intrinsics.areEqual(this.name, item.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.default_, item.default_)) {
            return false;
         } else if (!Intrinsics.areEqual(this.content, item.content)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      return (this.name.hashCode() * 31 + this.default_.hashCode()) * 31 + this.content.hashCode();
   }

   @Override
   public String toString() {
      return "DimensionItem(name=" + this.name + ", default=" + this.default_ + ", content=" + this.content + ')';
   }
}
