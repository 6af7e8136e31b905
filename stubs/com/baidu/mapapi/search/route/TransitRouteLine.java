// Stand-in for com.baidu.mapapi.search.route.TransitRouteLine of the Baidu map SDK (not served by
// any registry here): one transit route, its walks and rides in order, distance in metres and
// duration in seconds.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine {

    public static class TransitStep {

        public enum TransitRouteStepType {
            BUSLINE,
            WAKLING
        }

        private final TransitRouteStepType stepType;
        private final String instructions;
        private final VehicleInfo vehicleInfo;
        private final int distance;
        private final int duration;

        TransitStep(TransitRouteStepType stepType, String instructions, VehicleInfo vehicleInfo, int distance, int duration) {
            this.stepType = stepType;
            this.instructions = instructions;
            this.vehicleInfo = vehicleInfo;
            this.distance = distance;
            this.duration = duration;
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public String getInstructions() {
            return instructions;
        }

        /** The bus of a BUSLINE step; null for a walk. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }
    }

    private final List<TransitStep> steps;

    TransitRouteLine(List<TransitStep> steps) {
        this.steps = steps;
    }

    public List<TransitStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        int d = 0;
        for (TransitStep s : steps) {
            d += s.getDistance();
        }
        return d;
    }

    public int getDuration() {
        int d = 0;
        for (TransitStep s : steps) {
            d += s.getDuration();
        }
        return d;
    }
}
