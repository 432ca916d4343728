/*
 * Holds one workflow task together with its process context: task and process ids, activity,
 * participant, title, state, photos, notice message fields, priority, timestamps and whether the
 * process has ended. String getters return an empty string in place of null, while the long and
 * boolean fields start at 0 and false. toMap turns every field into a String entry, converting the
 * numbers and the flag with String.valueOf, and toString prints each field through its getter.
 */
package workflow.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class WorkflowTaskBean  implements Serializable {
		/**
		 * acceptedTime, createTime and taskEndTime are primitive longs whose unit is not fixed
		 * here; each stays 0 until set, so a 0 cannot be told apart from an unset value.
		 */
		private long acceptedTime; //任务接收时间
		private String activityId; //任务活动id
		private String activityName; //任务节点名称
		private String applyUserPhoto; //申请人头像
		private String businessKey; //业务标识
		private long createTime; //任务开始时间
		private String currentState; //流程状态
		private String defActivityId; //活动定义ID
		private String defProcessId; //流程定义ID
		private String inUse; //是否有效
		private String msg;//任务通知后办人时的备注
		private String msgType;//短信通知发送方式
		private String packageId; //套餐id
		private String participantId; //参与者ID
		private String participantName; //参与者名称
		private String participantType; //参与者类型
		/**
		 * Primitive with no range enforced; it defaults to 0.
		 */
		private long priority; //优先级
		/**
		 * Defaults to false, so a task whose end flag was never set reads as not ended.
		 */
		private boolean processEnd; //流程是否结束（true-结束，false-未结束）
		private String processId; //流程实例ID
		private long taskEndTime; //任务结束时间
		private String taskId; //任务ID
		private String title; //流程标题
		private String userPhoto; //用户头像
		/**
		 * The long getters return the stored value directly, so an unset time comes back as 0, not
		 * as a blank.
		 */
		public long getAcceptedTime() {
			return acceptedTime;
		}

		/**
		 * Returns an empty string for null without storing it, as every String getter in this
		 * class does; the field stays null until its setter is called.
		 */
		public String getActivityId() {
			return activityId == null ? "" : activityId;
		}

		public String getActivityName() {
			return activityName == null ? "" : activityName;
		}

		public String getApplyUserPhoto() {
            return applyUserPhoto == null ? "" : applyUserPhoto;
        }

        public String getBusinessKey() {
			return businessKey == null ? "" : businessKey;
		}

		public long getCreateTime() {
			return createTime;
		}

		public String getCurrentState() {
			return currentState == null ? "" : currentState;
		}

		public String getDefActivityId() {
			return defActivityId == null ? "" : defActivityId;
		}

		public String getDefProcessId() {
			return defProcessId == null ? "" : defProcessId;
		}

		public String getInUse() {
			return inUse == null ? "" : inUse;
		}

        public String getMsg() {
            return msg == null ? "" : msg;
        }

        public String getMsgType() {
            return msgType == null ? "" : msgType;
        }

        public String getPackageId() {
			return packageId == null ? "" : packageId;
		}

		public String getParticipantId() {
			return participantId == null ? "" : participantId;
		}

		public String getParticipantName() {
			return participantName == null ? "" : participantName;
		}

		public String getParticipantType() {
			return participantType == null ? "" : participantType;
		}

		public long getPriority() {
			return priority;
		}

        /**
         * Named with the get prefix although it returns a boolean; it hands back the stored flag
         * unchanged.
         */
        public boolean getProcessEnd() {
            return processEnd;
        }

		public String getProcessId() {
			return processId == null ? "" : processId;
		}

		public long getTaskEndTime() {
			return taskEndTime;
		}

		public String getTaskId() {
			return taskId == null ? "" : taskId;
		}

		public String getTitle() {
			return title == null ? "" : title;
		}

		public String getUserPhoto() {
			return userPhoto == null ? "" : userPhoto;
		}

		public void setAcceptedTime(long acceptedTime) {
			this.acceptedTime = acceptedTime;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public void setApplyUserPhoto(String applyUserPhoto) {
            this.applyUserPhoto = applyUserPhoto;
        }

        public void setBusinessKey(String businessKey) {
			this.businessKey = businessKey;
		}

		public void setCreateTime(long createTime) {
			this.createTime = createTime;
		}

		public void setCurrentState(String currentState) {
			this.currentState = currentState;
		}

		public void setDefActivityId(String defActivityId) {
			this.defActivityId = defActivityId;
		}

		public void setDefProcessId(String defProcessId) {
			this.defProcessId = defProcessId;
		}

		public void setInUse(String inUse) {
			this.inUse = inUse;
		}

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setPackageId(String packageId) {
			this.packageId = packageId;
		}

		public void setParticipantId(String participantId) {
			this.participantId = participantId;
		}

		public void setParticipantName(String participantName) {
			this.participantName = participantName;
		}

		public void setParticipantType(String participantType) {
			this.participantType = participantType;
		}

		public void setPriority(long priority) {
			this.priority = priority;
		}

        public void setProcessEnd(boolean processEnd) {
            this.processEnd = processEnd;
        }

		public void setProcessId(String processId) {
			this.processId = processId;
		}

		public void setTaskEndTime(long taskEndTime) {
			this.taskEndTime = taskEndTime;
		}

		public void setTaskId(String taskId) {
			this.taskId = taskId;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUserPhoto(String userPhoto) {
			this.userPhoto = userPhoto;
		}
	
		/**
		 * Builds a new HashMap on each call. Primitive fields go through String.valueOf, so
		 * priority 5 becomes "5", an unset createTime becomes "0" and processEnd becomes "true" or
		 * "false". String fields are copied raw, so unset ones map to null, unlike their getters;
		 * HashMap also ignores the put order.
		 */
		public Map<String, String> toMap(){
			Map<String, String> map = new HashMap<String, String>();
			map.put("acceptedTime", String.valueOf(this.acceptedTime));
			map.put("activityId", this.activityId);
			map.put("activityName", this.activityName);
			map.put("applyUserPhoto", this.applyUserPhoto);
            map.put("businessKey", this.businessKey);
            map.put("createTime", String.valueOf(this.createTime));
			map.put("currentState", this.currentState);
			map.put("defActivityId", this.defActivityId);
			map.put("defProcessId", this.defProcessId);
			map.put("inUse", this.inUse);
			map.put("msg", this.msg);
			map.put("msgType", this.msgType);
			map.put("packageId", this.packageId);
			map.put("participantId", this.participantId);
			map.put("participantName", this.participantName);
			map.put("participantType", this.participantType);
			map.put("priority", String.valueOf(this.priority));
			map.put("processEnd", String.valueOf(this.processEnd));
			map.put("processId", this.processId);
			map.put("taskEndTime", String.valueOf(this.taskEndTime));
			map.put("taskId", this.taskId);
			map.put("title", this.title);
			map.put("userPhoto", this.userPhoto);
			return map;
		}
		
		@Override
		public String toString(){
			// Appends each field as {"name":" followed by its getter value, with no closing quote
			// or brace. For example acceptedTime 0 and activityId unset begin the result with
			// {"acceptedTime":"0 {"activityId":". Longs print in decimal and processEnd prints as
			// true or false.
			StringBuffer sbr = new StringBuffer();
			sbr.append(" {\"acceptedTime\":\"").append(this.getAcceptedTime())
				.append(" {\"activityId\":\"").append(this.getActivityId())
				.append(" {\"activityName\":\"").append(this.getActivityName())
				.append(" {\"applyUserPhoto\":\"").append(this.getApplyUserPhoto())
                .append(" {\"businessKey\":\"").append(this.getBusinessKey())
				.append(" {\"createTime\":\"").append(this.getCreateTime())
				.append(" {\"currentState\":\"").append(this.getCurrentState())
				.append(" {\"defActivityId\":\"").append(this.getDefActivityId())
				.append(" {\"defProcessId\":\"").append(this.getDefProcessId())
				.append(" {\"inUse\":\"").append(this.getInUse())
				.append(" {\"msg\":\"").append(this.getMsg())
				.append(" {\"msgType\":\"").append(this.getMsgType())
				.append(" {\"packageId\":\"").append(this.getPackageId())
				.append(" {\"participantId\":\"").append(this.getParticipantId())
				.append(" {\"participantName\":\"").append(this.getParticipantName())
				.append(" {\"participantType\":\"").append(this.getParticipantType())
				.append(" {\"priority\":\"").append(this.getPriority())
				.append(" {\"processEnd\":\"").append(this.getProcessEnd())
				.append(" {\"processId\":\"").append(this.getProcessId())
				.append(" {\"taskEndTime\":\"").append(this.getTaskEndTime())
				.append(" {\"taskId\":\"").append(this.getTaskId())
				.append(" {\"title\":\"").append(this.getTitle())
				.append(" {\"userPhoto\":\"").append(this.getUserPhoto());
			
			return sbr.toString();
		}
}
