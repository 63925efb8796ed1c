package lib.cleaner.module.main.mvp.contract;

/**
 * Contract of the web page fragment. It has no members; it only tags AgentWebFragment.
 */
public interface WebFragmentListener {
}
