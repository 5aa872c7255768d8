package com.lannelix.im;

import J.b_2;

import functions.Function2;
import functions.Function3;

/**
 * Holds one shared instance per lambda field, built once when this class is initialised, so the
 * same object is handed out on every access.
 */
public final class ComposableSingletons$MainActivityKt {

    /**
     * The single instance that the getters below are called on.
     */
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Field numbers do not follow the inner-class suffixes: lambda_2 wraps $12 and lambda_10 wraps
     * $2. Check the named class rather than assuming lambda_N wraps $N.
     */
    public static Function3 lambda_1 = new b_2(739047297, ComposableSingletons$MainActivityKt$1.INSTANCE, false);

    public static Function3 lambda_2 = new b_2(-624729392, ComposableSingletons$MainActivityKt$12.INSTANCE, false);

    /**
     * Function2 fields take two arguments and Function3 fields take three. A replacement must keep
     * the arity its getter's return type declares.
     */
    public static Function2 lambda_3 = new b_2(762654869, ComposableSingletons$MainActivityKt$23.INSTANCE, false);

    public static Function2 lambda_4 = new b_2(672398182, ComposableSingletons$MainActivityKt$34.INSTANCE, false);

    public static Function2 lambda_5 = new b_2(1635841053, ComposableSingletons$MainActivityKt$43.INSTANCE, false);

    public static Function3 lambda_6 = new b_2(-2097617946, ComposableSingletons$MainActivityKt$44.INSTANCE, false);

    public static Function3 lambda_7 = new b_2(8090172, ComposableSingletons$MainActivityKt$45.INSTANCE, false);

    public static Function2 lambda_8 = new b_2(1556404719, ComposableSingletons$MainActivityKt$46.INSTANCE, false);

    public static Function2 lambda_9 = new b_2(-360540072, ComposableSingletons$MainActivityKt$47.INSTANCE, false);

    public static Function2 lambda_10 = new b_2(933878775, ComposableSingletons$MainActivityKt$2.INSTANCE, false);

    public static Function2 lambda_11 = new b_2(-550890357, ComposableSingletons$MainActivityKt$3.INSTANCE, false);

    public static Function3 lambda_12 = new b_2(-601983100, ComposableSingletons$MainActivityKt$4.INSTANCE, false);

    public static Function3 lambda_13 = new b_2(-1513444385, ComposableSingletons$MainActivityKt$5.INSTANCE, false);

    public static Function3 lambda_14 = new b_2(-1451457426, ComposableSingletons$MainActivityKt$6.INSTANCE, false);

    public static Function2 lambda_15 = new b_2(-537375757, ComposableSingletons$MainActivityKt$7.INSTANCE, false);

    public static Function2 lambda_16 = new b_2(-2132409980, ComposableSingletons$MainActivityKt$8.INSTANCE, false);

    public static Function3 lambda_17 = new b_2(1658963072, ComposableSingletons$MainActivityKt$9.INSTANCE, false);

    public static Function3 lambda_18 = new b_2(-241883945, ComposableSingletons$MainActivityKt$10.INSTANCE, false);

    public static Function3 lambda_19 = new b_2(1691767436, ComposableSingletons$MainActivityKt$11.INSTANCE, false);

    public static Function2 lambda_20 = new b_2(1058151527, ComposableSingletons$MainActivityKt$13.INSTANCE, false);

    public static Function2 lambda_21 = new b_2(-801673546, ComposableSingletons$MainActivityKt$14.INSTANCE, false);

    public static Function2 lambda_22 = new b_2(-79701396, ComposableSingletons$MainActivityKt$15.INSTANCE, false);

    public static Function3 lambda_23 = new b_2(1954169947, ComposableSingletons$MainActivityKt$16.INSTANCE, false);

    public static Function3 lambda_24 = new b_2(-2077100324, ComposableSingletons$MainActivityKt$17.INSTANCE, false);

    public static Function3 lambda_25 = new b_2(-854384924, ComposableSingletons$MainActivityKt$18.INSTANCE, false);

    public static Function3 lambda_26 = new b_2(1671110758, ComposableSingletons$MainActivityKt$19.INSTANCE, false);

    public static Function3 lambda_27 = new b_2(786374951, ComposableSingletons$MainActivityKt$20.INSTANCE, false);

    public static Function3 lambda_28 = new b_2(-98360856, ComposableSingletons$MainActivityKt$21.INSTANCE, false);

    public static Function3 lambda_29 = new b_2(-1867832470, ComposableSingletons$MainActivityKt$22.INSTANCE, false);

    public static Function3 lambda_30 = new b_2(1542399019, ComposableSingletons$MainActivityKt$24.INSTANCE, false);

    public static Function3 lambda_31 = new b_2(515524006, ComposableSingletons$MainActivityKt$25.INSTANCE, false);

    public static Function3 lambda_32 = new b_2(-1794932395, ComposableSingletons$MainActivityKt$26.INSTANCE, false);

    public static Function2 lambda_33 = new b_2(-1975982162, ComposableSingletons$MainActivityKt$27.INSTANCE, false);

    public static Function3 lambda_34 = new b_2(-1076207246, ComposableSingletons$MainActivityKt$28.INSTANCE, false);

    public static Function3 lambda_35 = new b_2(-2093651984, ComposableSingletons$MainActivityKt$29.INSTANCE, false);

    public static Function3 lambda_36 = new b_2(-1460660330, ComposableSingletons$MainActivityKt$30.INSTANCE, false);

    public static Function2 lambda_37 = new b_2(1764365551, ComposableSingletons$MainActivityKt$31.INSTANCE, false);

    public static Function3 lambda_38 = new b_2(864517965, ComposableSingletons$MainActivityKt$32.INSTANCE, false);

    public static Function3 lambda_39 = new b_2(1811555851, ComposableSingletons$MainActivityKt$33.INSTANCE, false);

    public static Function2 lambda_40 = new b_2(-851998106, ComposableSingletons$MainActivityKt$35.INSTANCE, false);

    public static Function2 lambda_41 = new b_2(-378479163, ComposableSingletons$MainActivityKt$36.INSTANCE, false);

    public static Function3 lambda_42 = new b_2(-309161332, ComposableSingletons$MainActivityKt$37.INSTANCE, false);

    public static Function3 lambda_43 = new b_2(-20341942, ComposableSingletons$MainActivityKt$38.INSTANCE, false);

    public static Function2 lambda_44 = new b_2(-675996065, ComposableSingletons$MainActivityKt$39.INSTANCE, false);

    public static Function2 lambda_45 = new b_2(567440456, ComposableSingletons$MainActivityKt$40.INSTANCE, false);

    public static Function2 lambda_46 = new b_2(1902321957, ComposableSingletons$MainActivityKt$41.INSTANCE, false);

    public static Function2 lambda_47 = new b_2(-2026783538, ComposableSingletons$MainActivityKt$42.INSTANCE, false);

    /**
     * Getters return the current static field, and the fields are public and not final. A
     * reassignment anywhere changes what every later caller gets. The $app_release suffix is part
     * of the name callers link against, so renaming it breaks them.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function3 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function3 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }

    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function3 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function3 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function2 getLambda_15$app_release() {
        return lambda_15;
    }

    public final Function2 getLambda_16$app_release() {
        return lambda_16;
    }

    public final Function3 getLambda_17$app_release() {
        return lambda_17;
    }

    public final Function3 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function3 getLambda_19$app_release() {
        return lambda_19;
    }

    public final Function2 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function2 getLambda_21$app_release() {
        return lambda_21;
    }

    public final Function2 getLambda_22$app_release() {
        return lambda_22;
    }

    public final Function3 getLambda_23$app_release() {
        return lambda_23;
    }

    public final Function3 getLambda_24$app_release() {
        return lambda_24;
    }

    public final Function3 getLambda_25$app_release() {
        return lambda_25;
    }

    public final Function3 getLambda_26$app_release() {
        return lambda_26;
    }

    public final Function3 getLambda_27$app_release() {
        return lambda_27;
    }

    public final Function3 getLambda_28$app_release() {
        return lambda_28;
    }

    public final Function3 getLambda_29$app_release() {
        return lambda_29;
    }

    public final Function3 getLambda_30$app_release() {
        return lambda_30;
    }

    public final Function3 getLambda_31$app_release() {
        return lambda_31;
    }

    public final Function3 getLambda_32$app_release() {
        return lambda_32;
    }

    public final Function2 getLambda_33$app_release() {
        return lambda_33;
    }

    public final Function3 getLambda_34$app_release() {
        return lambda_34;
    }

    public final Function3 getLambda_35$app_release() {
        return lambda_35;
    }

    public final Function3 getLambda_36$app_release() {
        return lambda_36;
    }

    public final Function2 getLambda_37$app_release() {
        return lambda_37;
    }

    public final Function3 getLambda_38$app_release() {
        return lambda_38;
    }

    public final Function3 getLambda_39$app_release() {
        return lambda_39;
    }

    public final Function2 getLambda_40$app_release() {
        return lambda_40;
    }

    public final Function2 getLambda_41$app_release() {
        return lambda_41;
    }

    public final Function3 getLambda_42$app_release() {
        return lambda_42;
    }

    public final Function3 getLambda_43$app_release() {
        return lambda_43;
    }

    public final Function2 getLambda_44$app_release() {
        return lambda_44;
    }

    public final Function2 getLambda_45$app_release() {
        return lambda_45;
    }

    public final Function2 getLambda_46$app_release() {
        return lambda_46;
    }

    public final Function2 getLambda_47$app_release() {
        return lambda_47;
    }
}
