package com.ixrivia.cgbrazza.notifications;

public class NotificationResults {
  
  
}
