/*
 * Test hooks that control the app's Clock: stop or start it, set it, read it and accelerate it.
 * Each returns a TestDispatchResponse string and turns any Throwable into an error response.
 */
package com.fendaria.follow.v2.test;

import com.fendaria.follow.v2.util.Clock;

public class Test_Tools_Time {
    private static void validateNumberArguments(String[] args, int expected){
        if(args.length != expected)
            throw new IllegalArgumentException("Invalid number of parameters. Expected: " + expected + ", Actual: " + args.length);
    }

    public static String enableClock(String... pars){
        try {
            validateNumberArguments(pars, 1);

            // parseBoolean gives true only for "true" in any case; any other text, such as "yes",
            // stops the clock at the current real time.
            boolean isEnabled = Boolean.parseBoolean(pars[0]);

            if(!isEnabled){
                Clock.stop( Clock.realTime() );
            }else{
                Clock.start( Clock.realTime() );
            }

            return TestDispatchResponse.success();
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }


    public static String setTime(String... pars){
        try {
            validateNumberArguments(pars, 1);

            // A non-numeric value throws NumberFormatException, which is returned as an error.
            long millis = Long.parseLong(pars[0]);
            Clock.setTime(millis);
            return TestDispatchResponse.success();
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    /**
     * pars is neither checked nor used.
     */
    public static String getTime(String... pars){
        try {
            long millis = Clock.now();
            return TestDispatchResponse.success(Long.toString(millis));
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }

    public static String accelerateTime(String[] params){
        try{
            validateNumberArguments(params, 1);
            long secondsPerSecond = Long.parseLong(params[0]);
            // Example: "60" passes 60000 to Clock.accelerate, and the reply carries Clock.now()
            // read right after.
            Clock.accelerate(secondsPerSecond * 1000L);
            return TestDispatchResponse.success(Long.toString(Clock.now()));
        }catch(Throwable e){
            return TestDispatchResponse.error(e);
        }
    }
}
