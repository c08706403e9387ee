/*
 * Reads the accelerometer to tell portrait from landscape and to send the device's rotation angle
 * to a Handler. After initSensor, FlagSensorListener turns each reading into an angle and stores
 * portrait (true) or landscape (false) in sensorFlag. Whenever sensorFlag equals stretchFlag, it
 * registers HandlerSensorListener again. HandlerSensorListener sends message 888 with the angle,
 * or -1 when the device lies flat. The callers set stretchFlag and reverseFlag; the listeners read
 * stretchFlag and never touch reverseFlag.
 */
package com.zentavex.study.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/**
 * Uses two accelerometer listeners. flagListener keeps sensorFlag up to date, and the handler
 * listener posts orientation angles while sensorFlag differs from stretchFlag.
 */
public class OrientationSensor {

    // 定义感应管理器
    private SensorManager accelSensorManager;
    // 定义传感器
    private Sensor accelSensor;
    private Context context;
    // 定义方向消息监听器
    private HandlerSensorListener accelHandlerListener;
    private Handler handler;
    // 定义横屏监听器
    private FlagSensorListener flagListener;
    private SensorManager flagSensorManager;
    // 定义传感器
    private Sensor flagSensor;
    // 当前屏幕方向和图片方向是否一致的标志位
    public boolean sensorFlag = true;
    // 当前图片与初始化时图片方向是否一致的标志位
    public boolean stretchFlag = true;
    // 当前图片是否反转标志位
    public boolean reverseFlag = false;

    public boolean getSensor_flag() {
        return sensorFlag;
    }

    public void setSensor_flag(boolean sensor_flag) {
        this.sensorFlag = sensor_flag;
    }

    public boolean getStretch_flag() {
        return stretchFlag;
    }

    public void setStretch_flag(boolean stretch_flag) {
        this.stretchFlag = stretch_flag;
    }

    public boolean getReverse_flag() {
        return reverseFlag;
    }

    public void setReverse_flag(boolean reverse_flag) {
        this.reverseFlag = reverse_flag;
    }

    /**
     * Only stores the context and handler; nothing listens until initSensor runs.
     */
    public OrientationSensor(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }


    /**
     * 用于注册传感器监听器
     */
    public void initSensor() {
        // Two listeners on the same accelerometer let the handler listener be dropped while the
        // flag listener keeps classifying orientation.
        accelSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelSensor = accelSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        accelHandlerListener = new HandlerSensorListener(handler);
        accelSensorManager.registerListener(accelHandlerListener, accelSensor, SensorManager.SENSOR_DELAY_UI);


        flagSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        flagSensor = flagSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        flagListener = new FlagSensorListener();
        flagSensorManager.registerListener(flagListener, flagSensor, SensorManager.SENSOR_DELAY_UI);


    }

    /**
     * Stops only the handler listener. flagListener keeps running and may re-register it.
     */
    public void unregisterSensor() {
        if (accelSensorManager != null) {
            accelSensorManager.unregisterListener(accelHandlerListener);
        }
    }

    public void unregisterAllSensor() {
        // Does nothing unless initSensor has set both managers.
        if (accelSensorManager != null && flagSensorManager != null) {
            accelSensorManager.unregisterListener(accelHandlerListener);
            flagSensorManager.unregisterListener(flagListener);
        }
    }

    public void registerAllSensor() {
        // Before initSensor the managers are null, so this call does nothing.
        if (accelSensorManager != null) {
            accelSensorManager.registerListener(accelHandlerListener, accelSensor,
                    SensorManager.SENSOR_DELAY_UI);
            flagSensorManager.registerListener(flagListener, flagSensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public class HandlerSensorListener implements SensorEventListener {
        private static final int VALUE_ZERO = 0;
        private static final int VALUE_ONE = 1;
        private static final int VALUE_TWO = 2;
        /**
         * Angle reported when the device is too flat to give one.
         */
        public static final int INVALID = -1;
        private Handler handler;

        public HandlerSensorListener(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (sensorFlag != stretchFlag) {
                float[] values = event.values;
                int orientation = INVALID;
                // The axes are negated first, and FlagSensorListener uses the same formula, so
                // both listeners compute the same angle for each reading.
                float X = -values[VALUE_ZERO];
                float Y = -values[VALUE_ONE];
                float Z = -values[VALUE_TWO];
                // Z的判定是防止X,Y太小了
                if ((X * X + Y * Y) * 4 >= Z * Z) {
                    // values[1] = 9.8 gives atan2(9.8, 0) = 90 degrees and orientation 0.
                    // values[0] = 9.8 gives atan2(0, -9.8) = 180 and 90 - 180 = -90, which the
                    // loops below bring to 270.
                    orientation = 90 - Math.round((float) Math.atan2(-Y, X) * (180 / (float) Math.PI));
                    // Wraps the result into the range 0 to 359.
                    while (orientation >= 360) {
                        orientation -= 360;
                    }
                    while (orientation < 0) {
                        orientation += 360;
                    }
                }
                // arg1 carries the angle (or -1 when flat) and arg2 is always 0; the receiving
                // handler must recognise what 888.
                if (handler != null) {
                    //发消息
                    handler.obtainMessage(888, orientation, 0).sendToTarget();
                }
            }
        }
    }

    public class FlagSensorListener implements SensorEventListener {
        private static final int VALUE_ZERO = 0;
        private static final int VALUE_ONE = 1;
        private static final int VALUE_TWO = 2;
        public static final int INVALID = -1;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            int orientation = INVALID;
            float[] values = event.values;
            float X = -values[VALUE_ZERO];
            float Y = -values[VALUE_ONE];
            float Z = -values[VALUE_TWO];
            // Z的判定是防止X,Y太小了
            if ((X * X + Y * Y) * 4 >= Z * Z) {
                orientation = 90 - Math.round((float) Math.atan2(-Y, X) * (180 / (float) Math.PI));
                while (orientation >= 360) {
                    orientation -= 360;
                }
                while (orientation < 0) {
                    orientation += 360;
                }
            }
            // Angles strictly between 225 and 315 or between 45 and 135 mean landscape (false).
            // Above 315, or between 0 and 45 exclusive, mean portrait (true). The exact borders,
            // 0, the range 135 to 225 and INVALID leave sensorFlag unchanged. Example: 270 sets
            // false.
            if (orientation > 225 && orientation < 315) {
                // 左
                sensorFlag = false;
            } else if (orientation > 315 && orientation < 360 || orientation > 0 && orientation < 45) {
                // 上
                sensorFlag = true;
            } else if (orientation > 45 && orientation < 135) {
                // 右
                sensorFlag = false;
            }
            // Once the device is back in the orientation stretchFlag holds, the handler listener
            // is registered again on each such reading. This restarts it after unregisterSensor.
            if (stretchFlag == sensorFlag) {
                accelSensorManager.registerListener(accelHandlerListener, accelSensor,
                        SensorManager.SENSOR_DELAY_UI);
            }
        }

    }

}
