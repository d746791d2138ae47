/*
 * Holds start-up data as two lists: client entries, each with a client name and its projects, and
 * a default flow made of FlowInfoBean entries. Projects sit two levels down, as ProjectsBean items
 * inside each ClientProjectsBean. All accessors are plain, and both lists stay null until set.
 */
package com.caldalor.bpm.bean.pro;

import android.os.Parcel;

import com.caldalor.bpm.bean.BaseBean;

import java.util.List;

public class TravelInitBean extends BaseBean {

    private List<ClientProjectsBean> clientProjects;
    private List<FlowInfoBean> defaultFlow;

    /**
     * This is the only declared constructor, so Java adds no public no-argument one. It reads
     * nothing from the Parcel, which leaves both lists null.
     */
    protected TravelInitBean(Parcel in) {
    }

    public List<ClientProjectsBean> getClientProjects() {
        return clientProjects;
    }

    public void setClientProjects(List<ClientProjectsBean> clientProjects) {
        this.clientProjects = clientProjects;
    }

    public List<FlowInfoBean> getDefaultFlow() {
        return defaultFlow;
    }

    public void setDefaultFlow(List<FlowInfoBean> defaultFlow) {
        this.defaultFlow = defaultFlow;
    }


    /**
     * Groups projects under one client name; the projects list is null until set.
     */
    public static class ClientProjectsBean extends BaseBean{

        private String client_name;
        private List<ProjectsBean> projects;

        public String getClient_name() {
            return client_name;
        }

        public void setClient_name(String client_name) {
            this.client_name = client_name;
        }

        public List<ProjectsBean> getProjects() {
            return projects;
        }

        public void setProjects(List<ProjectsBean> projects) {
            this.projects = projects;
        }

        public static class ProjectsBean extends BaseBean{

            /**
             * pid is a long here, while SupplierDetail stores pid as a String.
             */
            private long pid;
            private String project_name;

            public long getPid() {
                return pid;
            }

            public void setPid(long pid) {
                this.pid = pid;
            }

            public String getProject_name() {
                return project_name;
            }

            public void setProject_name(String project_name) {
                this.project_name = project_name;
            }
        }
    }
}
