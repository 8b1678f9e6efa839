/*
 * Serializable holder for a task's repeat settings, with repeat days kept as one comma-joined
 * string.
 */
package com.sytaria.ui.task.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RepeatDTO implements Serializable {
    public String repeat_mode = "0";
    public String task_repeat_day;
    public String task_end_date;
    public int repeat_frequency = 0;

    /**
     * ArrayList.toString gives "[1, 3]"; stripping brackets and every space yields "1,3", and
     * spaces inside elements are removed too.
     */
    public void populateTaskRepeatDay(ArrayList<String> obj) {
        this.task_repeat_day = obj.toString().replace("[", "").replace("]", "").replace(" ", "");
    }

    @Override
    public String toString() {
        return "RepeatDTO{" +
                "repeat_mode='" + repeat_mode + '\'' +
                ", task_repeat_day='" + task_repeat_day + '\'' +
                ", task_end_date='" + task_end_date + '\'' +
                ", repeat_frequency=" + repeat_frequency +
                '}';
    }
}
