// PROBE (helper "models2"): a temporary stand-in, only to check that util2/AppHelper compiles once the real class is in. Not for merging.
package app.chat.member;
public class Member { public String getUserId() { return null; } public String getNickname() { return null; } public channel.MemberRole getRole() { return null; } }
