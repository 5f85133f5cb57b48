/*
 * Read-only view of a morning health-check record: student, time, temperature and check results,
 * all returned from inherited fields without conversion.
 */
package com.galteria.education.parent.model;

import com.galteria.education.parent.bean.HealthRecord;

/**
 * 晨检记录（IHealthCareService.findHealMedical），与健康档案 bean.HealthRecord 是同一个东西，这里只补上getter
 */
public class Medical extends HealthRecord {

    public String getStudentName() {
        return studentName;
    }

    public String getTime() {
        return time;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWatch() {
        return watch;
    }

    public String getHygiene() {
        return hygiene;
    }

    public String getWzyk() {
        return wzyk;
    }
}
