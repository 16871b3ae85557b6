package app.auth.ui;

import app.util3.AccountState;

/** Ordinal lookup tables used by switches over the auth enums. */
public abstract class AuthSwitchMaps {
    /**
     * Tables map an enum ordinal to a case label; slots left 0 fall to a switch's default branch.
     */
    /** AuthAction ordinal to case label. */
    public static final int[] flowMapping;
    /** AccountState ordinal to case label. */
    public static final int[] accountStateMapping;

    static {
        int[] screenTypeMap = new int[AuthAction.values().length];
        try {
            // Fixed indices tie labels to declaration order, and AuthAction needs at least six
            // constants: a short array throws an index exception that these catches miss.
            screenTypeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthAction screenType = AuthAction.CONTINUE_AS;
            screenTypeMap[0] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthAction screenType = AuthAction.CONTINUE_AS;
            screenTypeMap[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthAction screenType = AuthAction.CONTINUE_AS;
            screenTypeMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthAction screenType = AuthAction.CONTINUE_AS;
            screenTypeMap[2] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthAction screenType = AuthAction.CONTINUE_AS;
            screenTypeMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        flowMapping = screenTypeMap;
        int[] stateMap = new int[AuthState.values().length];
        try {
            stateMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthState state = AuthState.SIGN_IN;
            stateMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AuthState state = AuthState.SIGN_IN;
            stateMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        // The account-state field takes the table sized by AccountState
        int[] stageMap = new int[AccountState.values().length];
        try {
            // AccountState needs at least two constants, or this index fails during class loading.
            stageMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        accountStateMapping = stageMap;
    }
}
