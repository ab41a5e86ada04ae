/*
 * Replacement for Firebase JobDispatcher (com.firebase.jobdispatcher, not served): only the
 * members this app calls, written for it. Jobs are kept by GooglePlayDriver and run as started
 * services.
 */
package com.firebase.jobdispatcher;

public final class Job implements JobParameters {
    final Class<? extends JobService> service;
    final String tag;
    final int[] constraints;
    final JobTrigger trigger;
    final RetryStrategy retryStrategy;
    final boolean replaceCurrent;
    /** Failed runs so far; a retry waits longer each time. */
    int retries;

    private Job(Builder b) {
        service = b.service;
        tag = b.tag;
        constraints = b.constraints;
        trigger = b.trigger;
        retryStrategy = b.retryStrategy;
        replaceCurrent = b.replaceCurrent;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private int[] constraints = new int[0];
        private JobTrigger trigger = Trigger.executionWindow(0, 0);
        /**
         * The default retry strategy in this stub is linear; the library's default is exponential,
         * with the same 30 and 3600 second bounds.
         */
        private RetryStrategy retryStrategy = new RetryStrategy(RetryStrategy.RETRY_POLICY_LINEAR, 30, 3600);
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /**
         * Lifetime and recurrence are ignored in this stub, so a job is dropped after its first
         * run that does not ask to retry; the library runs recurring jobs again.
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) {
                throw new IllegalArgumentException("a job needs a service and a tag");
            }
            return new Job(this);
        }
    }
}
