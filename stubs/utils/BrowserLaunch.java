package utils; public class BrowserLaunch { }
