package com.garmin.fit;

import androidx.constraintlayout.core.dsl.a_2;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Folds the fields of matching events into one Mesg, matched on each field's h.
 */
public final class MesgDefinitionMerger implements f6_2 {
   public final s0_2 mesg = new s0_2(w2_2.b(20));
   public final ArrayList listeners = new ArrayList();

   @Override
   public final void c(e6_2 event) {
      Mesg mesg = this.mesg;
      mesg.getClass();
      // Events whose a differs from mesg.a leave mesg unchanged.
      if (event.a == mesg.a) {
         Iterator fields = event.c.iterator();

         while(fields.hasNext()) {
            Field field = (Field)fields.next();
            boolean found = false;

            // Replace a field with the same number, otherwise append it
            for(int i = 0; i < mesg.c.size(); i++) {
               if (((Field)mesg.c.get(i)).h == field.h) {
                  mesg.c.set(i, field);
                  found = true;
                  break;
               }
            }

            if (!found) {
               mesg.c.add(field);
            }
         }
      }

      Iterator iterator = this.listeners.iterator();
      if (iterator.hasNext()) {
         throw a_2.d(iterator);
      }
   }
}
