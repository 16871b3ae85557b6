package app.ui;

import java.util.ArrayList;

/**
 * Runs the adapter's submitList with the list captured when this action was made.
 */
public final class SubmitListAction extends Ze.i implements if_.n_2 {
   public final AvatarAdapter adapter;

   public final ArrayList arrayList;

   public SubmitListAction(AvatarAdapter adapter, ArrayList arrayList, Xe.c_2 continuation) {
      super(2, continuation);
      this.adapter = adapter;
      this.arrayList = arrayList;
   }

   @Override
   public final Xe.c_2 create(Object value, Xe.c_2 completion) {
      SubmitListAction action = new SubmitListAction(this.adapter, this.arrayList, completion);
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((SubmitListAction)this.create((Hg.B_2)scope, (Xe.c_2)completion)).invokeSuspend(Se.B_2.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Ye.a_2 suspended = Ye.a_2.COROUTINE_SUSPENDED;
      qh.b.a0(result);
      this.adapter.submitList(this.arrayList);
      return Se.B_2.a;
   }
}
