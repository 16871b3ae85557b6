/*
 * Suspend block that saves the notes text held in a Compose MutableState through the adapter's
 * interactionHandler. create copies it for a new completion, invoke runs the copy's body at once,
 * and the body sends the state's current value along with the holder's isNotesRow flag to
 * saveNotes.
 */
package app.fenvetix.edit;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NotesSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EditFenveTixAdapter owner;
   public final MutableState state;
   public final NotesViewHolder holder;

   public NotesSaveCoroutine(EditFenveTixAdapter editFenveTixAdapter, MutableState state, NotesViewHolder holder, Continuation continuation) {
      super(2, continuation);
      this.owner = editFenveTixAdapter;
      this.state = state;
      this.holder = holder;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      MutableState state = this.state;
      NotesViewHolder holder = this.holder;
      NotesSaveCoroutine coroutine = new NotesSaveCoroutine(owner, state, holder, completion);
      return (Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is only cast, not kept. The body runs synchronously and never suspends, so
      // invoke always returns Unit.
      NotesSaveCoroutine coroutine = (NotesSaveCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before anything is saved.
      ResultKt.throwOnFailure(result);
      // Both values are read when the body runs, not when create was called; a state value that is
      // neither a String nor null throws ClassCastException.
      this.owner.interactionHandler.saveNotes((String)this.state.getValue(), this.holder.isNotesRow);
      return Unit.INSTANCE;
   }
}
