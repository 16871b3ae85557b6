package com.garmin.fit;

import androidx.constraintlayout.core.dsl.OutlinedHelpers;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Folds the fields of matching events into one Mesg, matched on each field's number.
 */
public final class MesgDefinitionMerger implements f6_2 {
   public final s0_2 mesg = new s0_2(w2_2.b(20));
   public final ArrayList listeners = new ArrayList();

   @Override
   public final void c(e6_2 event) {
      Mesg mesg = this.mesg;
      mesg.getClass();
      // Events whose number differs from mesg.num leave mesg unchanged.
      if (event.num == mesg.num) {
         Iterator fields = event.fields.iterator();

         while(fields.hasNext()) {
            Field field = (Field)fields.next();
            boolean found = false;

            // Replace a field with the same number, otherwise append it
            for(int i = 0; i < mesg.fields.size(); i++) {
               if (((Field)mesg.fields.get(i)).num == field.num) {
                  mesg.fields.set(i, field);
                  found = true;
                  break;
               }
            }

            if (!found) {
               mesg.fields.add(field);
            }
         }
      }

      Iterator iterator = this.listeners.iterator();
      if (iterator.hasNext()) {
         throw OutlinedHelpers.d(iterator);
      }
   }
}
