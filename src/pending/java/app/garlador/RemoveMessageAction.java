/*
 * Coroutine body that deletes one cached device message and then forgets the device's pending
 * entry. It gets the statements object from the manager's daoProvider, binds the device id and
 * message id to the shared remove statement, runs the delete inside a database transaction, logs
 * the removal, and finally removes the device's key from pendingMessages. Whatever that removal
 * returns becomes the coroutine's result.
 */
package app.garlador;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.DeviceMessageStatements;

public final class RemoveMessageAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
   public final GarlaDorManager cm;
   public final long deviceId;
   public final String messageId;

   public RemoveMessageAction(GarlaDorManager cm, long deviceId, String messageId, kotlin.coroutines.Continuation cont) {
      super(2, cont);
      this.cm = cm;
      this.deviceId = deviceId;
      this.messageId = messageId;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      RemoveMessageAction action = new RemoveMessageAction(this.cm, this.deviceId, this.messageId, completion);
      return action;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((RemoveMessageAction)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)completion)).invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      GarlaDorManager cm = this.cm;
      DeviceMessageStatements statements = (DeviceMessageStatements) cm.daoProvider.invoke();
      RoomDatabase database = statements.database;
      // Room rejects this blocking database use when it runs inside a suspending transaction.
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement removeStatement = statements.removeMessageStatement;
      // The shared statement is acquired for this call and must be released afterwards so it can
      // be reused.
      SupportSQLiteStatement statement = removeStatement.acquire();
      long deviceId = this.deviceId;
      statement.bindLong(1, deviceId);
      String messageId = this.messageId;
      // Placeholder 1 takes the device id and placeholder 2 the message id; a null id is bound as
      // SQL NULL rather than as a string.
      if (messageId == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, messageId);
      }
      // The delete is committed only when setTransactionSuccessful is reached; if
      // executeUpdateDelete throws, endTransaction rolls it back.
      database.beginTransaction();
      try {
         statement.executeUpdateDelete();
         database.setTransactionSuccessful();
      } finally {
         // Ending the transaction and releasing the statement happen even when the delete fails,
         // so neither the transaction nor the statement is left held.
         database.endTransaction();
         removeStatement.release(statement);
      }
      String logMessage = "Message received and processed by device " + deviceId + ".   Removing message " + messageId + " from cache.";
      cm.logger.debug(logMessage);
      // The device id is boxed so that it matches Long keys; this line runs only after the delete
      // has succeeded.
      return cm.pendingMessages.remove(new Long(deviceId));
   }
}
